/*
 * Robolectric tests of the downloads screen. The active tab must bind a row with its category and
 * a title-plus-date heading, and open the row's link with an ACTION_VIEW intent. The history tab
 * must hide the button of an item with no link and show it again when the same row is rebound. An
 * expired session must send the screen to login and finish it.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Active and past downloads; a link opens outside the app. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
    }

    /**
     * Polls until the list exists and holds exactly count rows, because the tab's list and its
     * reply can both arrive after the activity is set up.
     */
    private static RecyclerView list(DownloadsActivity a, int id, int count) throws Exception {
        StandIn.waitFor(() -> a.findViewById(id) != null
                && ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount() == count);
        return a.findViewById(id);
    }

    @Test
    public void activeDownloadOpensItsLinkOutsideTheApp() throws Exception {
        DownloadsActivity a = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        RecyclerView active = list(a, R.id.downloadRecyclerView, 3);
        RecyclerView.ViewHolder holder = active.getAdapter().createViewHolder(active, 0);
        active.getAdapter().bindViewHolder(holder, 0);
        assertEquals("Homework", text(holder.itemView, R.id.category));
        assertEquals("Fractions worksheet | 14-12-2026", text(holder.itemView, R.id.heading));
        holder.itemView.findViewById(R.id.download).performClick();
        // Robolectric records the started intent instead of opening anything, so its action and
        // data can be checked.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://school.example/files/fractions-worksheet.txt", view.getDataString());
    }

    @Test
    public void historyHidesTheButtonOfAnItemWithoutLink() throws Exception {
        DownloadsActivity a = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView history = list(a, R.id.downloadHistoryRecyclerView, 2);
        RecyclerView.ViewHolder holder = history.getAdapter().createViewHolder(history, 0);
        View row = holder.itemView;
        // Binding position 1 and then 0 into one holder checks that each bind sets the button's
        // visibility both ways, not only hides it.
        history.getAdapter().bindViewHolder(holder, 1);
        assertEquals("Rivers of India | 05-10-2026", text(row, R.id.heading));
        assertEquals(View.GONE, row.findViewById(R.id.download).getVisibility());
        // The same row, reused for the item with a link, shows the button again.
        history.getAdapter().bindViewHolder(holder, 0);
        assertEquals("Plant cells | 02-11-2026", text(row, R.id.heading));
        assertEquals(View.VISIBLE, row.findViewById(R.id.download).getVisibility());
    }

    @Test
    public void expiredSessionGoesToLogin() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setUserInfo("501", "expired");
        DownloadsActivity a = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        // The session is expired before the build. Peek waits for an intent without consuming it,
        // so the next line can still take it.
        StandIn.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
