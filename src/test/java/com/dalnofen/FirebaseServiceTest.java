/*
 * Starts MyFirebaseInstanceIDService through Robolectric, then checks that the token
 * FirebaseInstanceId returns was logged under the service's tag as "Refreshed token: " followed by
 * that token.
 */
package com.dalnofen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest extends AppTest {

    @Test
    public void startingTheServiceLogsTheRefreshedToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFBInstanceIDService")) {
            // OR-ing keeps the flag true once any item under the tag matches, so other log lines
            // there don't fail the test.
            logged |= item.msg.equals("Refreshed token: " + token);
        }
        assertTrue(logged);
    }
}
