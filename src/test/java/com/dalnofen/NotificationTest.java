/*
 * Checks that NotificationActivity lists the logged-in student's three notifications, with
 * heading, message and date, newest first. It also checks that an expired session opens
 * LoginActivity and finishes the screen.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notifications list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
    }

    @Test
    public void listsTheStudentsNotificationsNewestFirst() throws Exception {
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.notificationRecyclerView);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // One holder is created and rebound, first to position 0, the newest, then to 2, the
        // oldest, without laying the list out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("Parent-Teacher Meeting", text(holder.itemView, R.id.heading));
        assertEquals("The meeting for class VII-A is on Saturday at 10 am.", text(holder.itemView, R.id.message));
        assertEquals("01-12-2026", text(holder.itemView, R.id.date));
        list.getAdapter().bindViewHolder(holder, 2);
        assertEquals("Library Book Overdue", text(holder.itemView, R.id.heading));
    }

    @Test
    public void expiredSessionGoesToLogin() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setUserInfo("501", "expired");
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // peek keeps the intent queued, so getNextStartedActivity below still finds it.
        StandIn.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
