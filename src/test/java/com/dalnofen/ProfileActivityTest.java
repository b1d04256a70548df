/*
 * Robolectric tests of the profile screen against the server process that StandIn runs. Each test
 * either logs a student in or sets a session on App by hand, builds ProfileActivity through
 * setup(), and then pumps the main looper with StandIn.waitFor until the asynchronous reply has
 * changed the views. The rows helper reads back only the rows added at runtime, so the assertions
 * compare them as one joined list string. The tests check the header and both sections, the error
 * toast for a reply without the name, and the redirect to LoginActivity for a rejected session.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends AppTest {

    /** "label=value" of the rows the reply appended (the layout's own rows have ids). */
    private static List<String> rows(ProfileActivity activity, int layout) {
        // Rows that come from the layout carry ids, while rows added for reply data have
        // View.NO_ID, so only the added rows are collected, in view order.
        ViewGroup section = activity.findViewById(layout);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < section.getChildCount(); i++) {
            View row = section.getChildAt(i);
            if (row.getId() == View.NO_ID) {
                // Each added row must hold a second child group whose first two TextViews are the
                // label and the value; any other shape throws ClassCastException here.
                ViewGroup texts = (ViewGroup) ((ViewGroup) row).getChildAt(1);
                // For example, a label "Email" with its value gives the entry "Email=" followed by
                // that value.
                rows.add(((TextView) texts.getChildAt(0)).getText() + "=" + ((TextView) texts.getChildAt(1)).getText());
            }
        }
        return rows;
    }

    private static String text(ProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsHeaderAndContactAndPersonalRows() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
        final ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The test waits on the personal rows rather than the header, so the reply has been fully
        // applied before any assertion runs.
        StandIn.waitFor(() -> rows(activity, R.id.personalDetailLayout).size() > 0);
        assertEquals("Arjun Kumar", text(activity, R.id.nameTextView));
        assertEquals("Class: VII-A", text(activity, R.id.classTextViewUp));
        assertEquals("Admission No: ADM2019045", text(activity, R.id.admissionNoTextView));
        // List.toString joins the entries as "[a, b, c]", so this also checks the order of the
        // rows.
        assertEquals("[Address=12 Lake View Road, Hill Town, Email=ravi.kumar@mail.example, SMS Number=9876543210]",
                rows(activity, R.id.contactDetailLayout).toString());
        assertEquals("[Name=Arjun Kumar, Class=VII-A, Student Id=ADM2019045, Father Name=Ravi Kumar,"
                + " Mother Name=Meena Kumar, Date of Birth=14-05-2013]", rows(activity, R.id.personalDetailLayout).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contactDetailLayout).getVisibility());
    }

    @Test
    public void replyWithoutTheNameIsReported() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        StandIn.waitFor(() -> rows(activity, R.id.personalDetailLayout).size() > 0);
        // The test calls post directly with the address of a one-reply local server and request
        // code 102. That reply has success true but no name field.
        activity.post(StandIn.serve("{\"Basic\":{\"success\":true,\"classname\":\"VII-A\"}}"), new HashMap<>(), 102);
        StandIn.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invalidTokenSendsBackToLogin() throws Exception {
        // Only the server is started, with no login. The session is then set on App with a uuid
        // that the server does not accept.
        StandIn.start();
        ((App) RuntimeEnvironment.getApplication()).setUserInfo("501", "bad-uuid");
        final ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // peek leaves the intent queued, so the get on the next line can still take it.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
