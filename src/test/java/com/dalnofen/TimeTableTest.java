/*
 * Robolectric tests of TimeTableActivity's seven day tabs, which are backed by a ViewPager of
 * fragments that each hold a RecyclerView for its day. Every test logs in first. The helpers wait
 * until the activity has fragments, select a tab, and wait for the pager to land on it. They then
 * fetch that page's fragment through the adapter and read items by creating and binding view
 * holders directly, outside layout. The tests cover tab titles, per-day contents, a tab chosen
 * before the reply arrives, and an expired session sending the user to login.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The weekly timetable, a tab per day. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
    }

    /** Taps the day's tab once the reply is in and returns that page's list. */
    private static RecyclerView day(TimeTableActivity a, int position, int listId) throws Exception {
        // Fragments appearing in the manager is the signal that the reply has been applied.
        StandIn.waitFor(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(position).select();
        return page(a, position, listId);
    }

    /** Waits until the pager shows the page at position and returns that page's list. */
    private static RecyclerView page(TimeTableActivity a, int position, int listId) throws Exception {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The adapter is null until the reply is in, so it is checked before the current item.
        StandIn.waitFor(() -> pager.getAdapter() != null && pager.getCurrentItem() == position
                && !a.getSupportFragmentManager().getFragments().isEmpty());
        // This returns the fragment for that position. Its view must already exist, which is why
        // the wait above is needed.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return page.getView().findViewById(listId);
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound by hand, so any position can be read whether or not
        // layout has put it on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void eachDayTabShowsThatDaysPeriods() throws Exception {
        TimeTableActivity a = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabs);
        String[] days = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        // There is one tab per weekday, in order from Monday.
        assertEquals(7, tabs.getTabCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(days[i], tabs.getTabAt(i).getText().toString());
        }
        RecyclerView monday = day(a, 0, R.id.mondayRecyclerView);
        assertEquals(4, monday.getAdapter().getItemCount());
        assertEquals("English", text(monday, 0, R.id.name));
        assertEquals("Mrs. Anita Rao", text(monday, 0, R.id.teachername));
        assertEquals("08:00 - 08:45", text(monday, 0, R.id.timing));
        assertEquals("Hindi", text(monday, 3, R.id.name));
        // The pages at positions 1 and 3 are both looked up by R.id.wednesdayRecyclerView, so the
        // test depends on those day layouts using that list id.
        assertEquals("Mathematics", text(day(a, 1, R.id.wednesdayRecyclerView), 0, R.id.name));
        assertEquals("Social Science", text(day(a, 3, R.id.wednesdayRecyclerView), 0, R.id.name));
        assertEquals(2, day(a, 5, R.id.saturdayRecyclerView).getAdapter().getItemCount());
        // Sunday has no periods, so its list is empty and the activity toasts "No data found", as
        // asserted next.
        assertEquals(0, day(a, 6, R.id.sundayRecyclerView).getAdapter().getItemCount());
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dayTappedBeforeTheReplyIsShownOnceItComes() throws Exception {
        TimeTableActivity a = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(4).select();
        // The Friday tab was selected before any wait, so page must wait both for the reply and
        // for the pager to be on position 4.
        RecyclerView friday = page(a, 4, R.id.fridayRecyclerView);
        assertEquals("Hindi", text(friday, 0, R.id.name));
    }

    @Test
    public void expiredSessionGoesToLogin() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setUserInfo("501", "expired");
        // The session was replaced after login with a uuid that the server rejects.
        TimeTableActivity a = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        StandIn.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
