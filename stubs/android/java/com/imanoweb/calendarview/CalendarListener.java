/*
 * Stand-in for the CustomCalendarView library (com.imanoweb.calendarview), which no registry
 * serves here: the listener a CustomCalendarView reports day taps and month changes to.
 */
package com.imanoweb.calendarview;

import java.util.Date;

public interface CalendarListener {

    /** A day cell was tapped; date is that day at midnight. */
    void onDateSelected(Date date);

    /** The previous or next control moved the calendar; date is the first day of the new month. */
    void onMonthChanged(Date date);
}
