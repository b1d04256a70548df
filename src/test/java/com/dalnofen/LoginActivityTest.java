/*
 * Drives LoginActivity through its outcomes. A good login opens HomeActivity with the student's
 * name and class and stores the user id and uuid in the "dalnoFen" preferences. Empty fields are
 * refused with field errors. A wrong password, or a reply without student data, is toasted while
 * the screen stays. submit() builds a fresh screen for each attempt, fills both fields, clicks and
 * idles the main looper.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    /**
     * Started once for the class, before any test sends a request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    private static LoginActivity submit(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEditText)).setText(username);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginLayout).performClick();
        // Idling the main looper runs the click and whatever it posts, so validation errors are
        // already set when submit returns.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void loginOpensHomeWithTheStudent() throws Exception {
        final LoginActivity login = submit("arjun.k", "Arjun@2026");
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Arjun Kumar", home.getStringExtra("name"));
        assertEquals("VII-A", home.getStringExtra("classname"));
        SharedPreferences prefs = login.getSharedPreferences("dalnoFen", Context.MODE_PRIVATE);
        assertEquals("501", prefs.getString("userId", null));
        // The stored uuid must equal the one App holds, and must not be empty.
        assertEquals(App.getInstance().getUuid(), prefs.getString("uuid", null));
        assertFalse(prefs.getString("uuid", "").isEmpty());
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() throws Exception {
        LoginActivity login = submit("", "Arjun@2026");
        assertEquals("Enter valid username", ((EditText) login.findViewById(R.id.usernameEditText)).getError().toString());
        login = submit("arjun.k", "");
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.passwordEditText)).getError().toString());
        // nothing was sent: no progress dialog, no reply toast, no next screen
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void replyWithoutTheStudentsDataIsReportedAndLoginStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The progress dialog is shown first so the test can check that onResSuccess dismisses it.
        login.showProgress();
        // The reply has success true but no student fields; 101 is the request code passed with
        // it.
        login.onResSuccess(new JSONObject("{\"success\":true,\"message\":\"Welcome\"}"), 101);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsReportedAndLoginStays() throws Exception {
        final LoginActivity login = submit("arjun.k", "wrong");
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The progress dialog is dismissed on this failure too, not only on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
