/*
 * Robolectric tests of the events and holidays screens, each with a current tab and a history tab.
 * Rows must show a label and either a single date or a date range. With an expired session, both
 * screens must send the user to login once per tab and then finish.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Current and past events, current and past holidays. */
@RunWith(RobolectricTestRunner.class)
public class EventsHolidaysTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
    }

    /** The tab's list once it holds count rows; returns row's label and value. */
    private static String row(Activity a, int tab, int id, int count, int position) throws Exception {
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Waits for the list to exist and hold exactly count rows, so a reply with any other
        // number of rows never satisfies the wait.
        StandIn.waitFor(() -> a.findViewById(id) != null
                && ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount() == count);
        RecyclerView list = a.findViewById(id);
        // A fresh holder of view type 0 is bound at the position, so the row is read without
        // laying the list out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        View row = holder.itemView;
        return ((TextView) row.findViewById(R.id.eventLabel)).getText() + " / "
                + ((TextView) row.findViewById(R.id.eventValue)).getText();
    }

    @Test
    public void eventsCurrentAndHistoryTabs() throws Exception {
        Activity a = Robolectric.buildActivity(EventsActivity.class).setup().get();
        assertEquals("History", ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).getText().toString());
        // A single-day item shows one date, while a range shows "start to end", as the next row
        // does.
        assertEquals("Inter-School Quiz / 22-01-2030", row(a, 0, R.id.currentEventRecyclerView, 2, 0));
        assertEquals("Annual Day / 14-02-2030 to 15-02-2030", row(a, 0, R.id.currentEventRecyclerView, 2, 1));
        // The same helper reads the history list after selecting tab 1.
        assertEquals("Parent-Teacher Meeting / 05-12-2026", row(a, 1, R.id.historyEventRecyclerView, 3, 0));
    }

    @Test
    public void holidaysCurrentAndHistoryTabs() throws Exception {
        Activity a = Robolectric.buildActivity(HolidayActivity.class).setup().get();
        assertEquals("Republic Day / 26-01-2030", row(a, 0, R.id.currentHolidaysRecyclerView, 2, 0));
        assertEquals("Guru Nanak Jayanti / 24-11-2026", row(a, 1, R.id.historyHolidaysRecyclerView, 4, 0));
        assertEquals("Diwali Break / 07-11-2026 to 11-11-2026", row(a, 1, R.id.historyHolidaysRecyclerView, 4, 1));
    }

    @Test
    public void expiredSessionSendsEveryTabToLogin() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setUserInfo("501", "expired");
        // Each screen is built in turn with the session already expired.
        for (Class<? extends Activity> screen : Arrays.asList(EventsActivity.class, HolidayActivity.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            // Both tabs' pages are made at once, and each sends the user to login on its own.
            List<String> started = new ArrayList<>();
            StandIn.waitFor(() -> {
                // Each poll drains every started intent, and started lives outside the lambda, so
                // both starts are counted even if they come in separate polls.
                for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                    started.add(i.getComponent().getClassName());
                }
                return started.size() == 2;
            });
            // Exactly two intents, and both are for LoginActivity.
            assertEquals(Collections.nCopies(2, LoginActivity.class.getName()), started);
            assertTrue(a.isFinishing());
        }
    }
}
