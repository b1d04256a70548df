/*
 * Checks HomeActivity as it looks after login: the student's name and class from the launch
 * intent, six tiles with their sub-values and red dots, and the screen each tile and drawer row
 * opens. home() logs in and passes fields of the login reply as the extras the activity reads,
 * then builds it. tiles() lays the list out and keys each child by its heading, so clicks find
 * tiles by name. Every click is checked through the next intent Robolectric recorded, which next()
 * takes off the queue.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTest {

    /**
     * The notification flag decides whether HomeActivity opens NotificationActivity straight away,
     * which the third test relies on.
     */
    private static HomeActivity home(boolean notification) throws Exception {
        JSONObject data = StandIn.login("arjun.k", "Arjun@2026");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("name", data.getString("full_name")).putExtra("classname", data.getString("classname"))
                .putExtra("imagepath", data.getString("imagepath")).putExtra("notification", notification);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static void lay(View v) {
        // A fixed exact size of 1080 by 4000 is tall enough for all six tiles, or all seven drawer
        // rows, to be laid out as children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** The laid-out tiles by heading. */
    private static Map<String, View> tiles(RecyclerView list) {
        lay(list);
        // LinkedHashMap keeps layout order, which the keySet string check relies on; a repeated
        // heading would replace the earlier tile.
        Map<String, View> tiles = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            tiles.put(text(list.getChildAt(i), R.id.heading), list.getChildAt(i));
        }
        return tiles;
    }

    private static String next(HomeActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees only what was
        // started since the last call; null means nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void dashboardShowsTilesAndEachTileOpensItsScreen() throws Exception {
        final HomeActivity activity = home(false);
        final RecyclerView list = activity.findViewById(R.id.dashboardRecyclerView);
        // Waits for the tile data to arrive before reading the header or the laid-out rows.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertNull("no notification extra, nothing opened at start", next(activity));
        assertEquals("Arjun Kumar", ((TextView) activity.findViewById(R.id.nameText)).getText().toString());
        assertEquals("VII-A", ((TextView) activity.findViewById(R.id.classText)).getText().toString());

        Map<String, View> tiles = tiles(list);
        assertEquals("[Profile, Attendance, Downloads, Fees, Notifications, Events]", tiles.keySet().toString());
        View profile = tiles.get("Profile"), fees = tiles.get("Fees"), notes = tiles.get("Notifications");
        assertEquals("Class VII-A", text(profile, R.id.subheading) + " " + text(profile, R.id.subvalue));
        assertEquals("Unpaid months 6", text(fees, R.id.subheading) + " " + text(fees, R.id.subvalue));
        assertEquals("3", text(notes, R.id.subvalue));
        // An unread count of "3" shows the dot on Notifications, while Fees has none.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.redDot).getVisibility());
        assertEquals(View.GONE, fees.findViewById(R.id.redDot).getVisibility());
        for (View tile : tiles.values()) {
            assertEquals(View.VISIBLE, tile.findViewById(R.id.itemLayout).getVisibility());
        }

        // Tapping Notifications opens it and clears the count and the dot (subvalue "").
        notes.findViewById(R.id.itemLayout).performClick();
        assertEquals(NotificationActivity.class.getName(), next(activity));
        // Rows may be rebound after the click, so the list is laid out and the tile looked up
        // again before reading the cleared values.
        notes = tiles(list).get("Notifications");
        assertEquals("", text(notes, R.id.subvalue));
        assertEquals(View.GONE, notes.findViewById(R.id.redDot).getVisibility());

        // Each pair holds a heading and the simple class name of the activity it should open; the
        // message given to assertEquals names the failing tile.
        String[][] targets = {{"Profile", "ProfileActivity"}, {"Attendance", "AttendenceActivity"},
                {"Downloads", "DownloadsActivity"}, {"Fees", "FeesActivity"}, {"Events", "EventsActivity"}};
        for (String[] target : targets) {
            tiles(list).get(target[0]).findViewById(R.id.itemLayout).performClick();
            assertEquals(target[0], "com.dalnofen." + target[1], next(activity));
        }
    }

    @Test
    public void redDotHiddenForZeroUnread() throws Exception {
        final HomeActivity activity = home(false);
        final RecyclerView list = activity.findViewById(R.id.dashboardRecyclerView);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 6);
        // No student of the stand-in has 0 notifications, so the app's own tile model is set to "0".
        activity.dashBoardModels.get(4).setSubvalue("0");
        list.getAdapter().notifyDataSetChanged();
        View notes = tiles(list).get("Notifications");
        assertEquals("0", text(notes, R.id.subvalue));
        // A value of "0" hides the dot just as the empty value did after the click in the first
        // test.
        assertEquals(View.GONE, notes.findViewById(R.id.redDot).getVisibility());
    }

    @Test
    public void notificationExtraOpensNotificationsAndDrawerRowsOpenTheirScreens() throws Exception {
        HomeActivity activity = home(true);
        // With the flag true, NotificationActivity is started during setup, before anything is
        // clicked.
        assertEquals(NotificationActivity.class.getName(), next(activity));

        ListView nav = activity.findViewById(R.id.navList);
        lay(nav);
        String[][] rows = {{"Time Table", "TimeTableActivity"}, {"Exams", "ExamListActivity"},
                {"Library", "LibraryActivity"}, {"Holidays", "HolidayActivity"}, {"Albums", "GalleryActivity"},
                {"Gallery", "GalleryWebViewActivity"}, {"Syllabus", "WebAPIActivity"}};
        // The drawer must hold exactly seven rows, so an added or lost row fails here.
        assertEquals(rows.length, nav.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            View row = nav.getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.title));
            row.findViewById(R.id.itemLayout).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(rows[i][0], "com.dalnofen." + rows[i][1], next.getComponent().getClassName());
            // Index 6, Syllabus, is the only row whose extras are checked: a title and the api
            // name WebAPIActivity receives.
            if (i == 6) {
                assertEquals("Syllabus", next.getStringExtra("title"));
                assertEquals("getSyllabus", next.getStringExtra("api"));
            }
        }
    }
}
