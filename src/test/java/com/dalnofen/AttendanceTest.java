/*
 * Robolectric tests of the attendance screen. The calendar tab, once moved to a fixed month, must
 * show that month's totals and colour each day by its status. The report tab must require both
 * dates before it lists one row per day between them. Each test logs in through StandIn.login
 * before the activity is built, then polls with StandIn.waitFor until a reply has reached the
 * views.
 */
package com.dalnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.imanoweb.calendarview.DayView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends AppTest {

    /**
     * Login comes before the build because setup() carries the activity all the way to resumed,
     * and the tests then only wait for replies.
     */
    private static AttendenceActivity open() throws Exception {
        StandIn.login("arjun.k", "Arjun@2026");
        return Robolectric.buildActivity(AttendenceActivity.class).setup().get();
    }

    /**
     * Finds the tab's page by class among the fragments the activity's manager holds, and fails
     * the test if none matches.
     */
    private static <T extends Fragment> T fragment(AttendenceActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The DayView of this day of the shown month. */
    private static DayView day(ViewGroup calendar, int dayOfMonth) {
        // Child 2 of the calendar view is read as the grid of week rows; the test uses child 0 as
        // the header, with the title at 1 and the arrows at 0 and 2.
        ViewGroup weeks = (ViewGroup) calendar.getChildAt(2);
        for (int w = 0; w < weeks.getChildCount(); w++) {
            ViewGroup row = (ViewGroup) weeks.getChildAt(w);
            for (int d = 0; d < 7; d++) {
                DayView cell = (DayView) row.getChildAt(d);
                // Invisible cells are skipped, so only a visible cell whose text is exactly the
                // day number is returned.
                if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals("" + dayOfMonth)) return cell;
            }
        }
        throw new AssertionError("no day " + dayOfMonth);
    }

    private static int background(DayView cell) {
        // Casts to ColorDrawable, so a cell with another kind of background fails here with a
        // ClassCastException, and a cell with none fails with a NullPointerException.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    @Test
    public void calendarShowsNovember2026WithColoursAndTotals() throws Exception {
        AttendenceActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Attendance", tabs.getTabAt(0).getText());
        assertEquals("Report", tabs.getTabAt(1).getText());
        final View root = fragment(activity, AttendanceFragment.class).getView();
        // The present count is filled in only when the first reply arrives, so waiting on it means
        // the first month has loaded.
        StandIn.waitFor(() -> !text(root, R.id.presentValue).isEmpty());
        ViewGroup calendar = root.findViewById(R.id.calendar_view);
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        TextView title = (TextView) header.getChildAt(1);
        SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        // months() maps a date to year*12 + zero-based month, so the distance between two months
        // is a plain difference; target is month 10, which is November.
        int shown = months(format.parse(title.getText().toString()).getTime()), target = 2026 * 12 + 10;
        // Each move asks for that month (onMonthChanged) and shows the loader until the reply.
        while (shown != target) {
            // Child 0 steps back and child 2 steps forward. For example, with shown two above
            // target, two clicks on child 0 lower it by one each.
            header.getChildAt(shown > target ? 0 : 2).performClick();
            shown += shown > target ? -1 : 1;
            // Waiting for the latest dialog to close keeps the next click from landing while the
            // previous month is still loading.
            StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals("November 2026", title.getText().toString());
        // These totals come from the reply for the target month; working days 20 = present 17 +
        // absent 2 + unmarked 1.
        assertEquals("17", text(root, R.id.presentValue));
        assertEquals("2", text(root, R.id.absentsValue));
        assertEquals("1", text(root, R.id.unMarkedValue));
        assertEquals("20", text(root, R.id.workingDaysValue));
        assertEquals("10", text(root, R.id.holidaysValue));

        DayView present = day(calendar, 2), absent = day(calendar, 17), holiday = day(calendar, 9), unmarked = day(calendar, 25);
        assertEquals(Color.parseColor("#45ff67"), background(present));
        assertEquals(Color.WHITE, present.getCurrentTextColor());
        assertEquals(Color.parseColor("#d80027"), background(absent));
        assertEquals(Color.WHITE, absent.getCurrentTextColor());
        assertEquals(Color.parseColor("#ffda44"), background(holiday));
        // An unmarked day keeps no background at all, rather than getting some colour.
        assertNull(unmarked.getBackground());
        // Day 3 is the second absent day, which together with day 17 matches the absent total of
        // 2.
        assertEquals(Color.parseColor("#d80027"), background(day(calendar, 3)));
    }

    private static int months(long time) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(java.util.Calendar.YEAR) * 12 + c.get(java.util.Calendar.MONTH);
    }

    /**
     * Opens the dialog from the field, sets a date with a zero-based month and confirms it; idling
     * the main looper lets the field's text update before it is read.
     */
    private static void pick(View layout, int year, int month, int day) {
        layout.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(View root) {
        root.findViewById(R.id.submitLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportListsTheMarkedDaysBetweenPickedDates() throws Exception {
        AttendenceActivity activity = open();
        View root = fragment(activity, ReportFragment.class).getView();
        submit(root);
        // Submitting with no dates is refused with a toast: first for the start date, then, once
        // that is set, for the end date.
        assertEquals("Select Start Date", ShadowToast.getTextOfLatestToast());
        // Month 10 is zero-based, so this is November, and the field shows it as day-month-year.
        pick(root.findViewById(R.id.startDateLayout), 2026, 10, 1);
        assertEquals("01-11-2026", text(root, R.id.startDate));
        submit(root);
        assertEquals("Select End Date", ShadowToast.getTextOfLatestToast());
        pick(root.findViewById(R.id.endDateLayout), 2026, 10, 30);
        assertEquals("30-11-2026", text(root, R.id.endDate));
        submit(root);

        final RecyclerView list = root.findViewById(R.id.reportRecyclerView);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // 30 rows, one per day from the 1st to the 30th inclusive.
        assertEquals(30, list.getAdapter().getItemCount());
        // A fresh holder is bound by hand, so rows are read without relying on the list's layout.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        // Position 2 is the 3rd day and position 24 is the 25th: rows are in date order.
        list.getAdapter().bindViewHolder(row, 2);
        assertEquals("03-11-2026", text(row.itemView, R.id.date));
        assertEquals("Absent", text(row.itemView, R.id.heading));
        list.getAdapter().bindViewHolder(row, 24);
        assertEquals("25-11-2026 Unmarked", text(row.itemView, R.id.date) + " " + text(row.itemView, R.id.heading));

        // An end before the start is sent as picked; the server's refusal is shown, the rows stay.
        pick(root.findViewById(R.id.endDateLayout), 2026, 9, 31);
        // Month 9 is October, so the end date just picked lies before the start date.
        submit(root);
        StandIn.waitFor(() -> "Start date is after end date.".equals(ShadowToast.getTextOfLatestToast()));
        // The count is still 30: the failed reply leaves the earlier list in place.
        assertEquals(30, list.getAdapter().getItemCount());
    }
}
