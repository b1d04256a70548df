/*
 * Stand-in for the CustomCalendarView library (com.imanoweb.calendarview), which no registry
 * serves here: one day cell of the month grid, a TextView showing the day of the month.
 */
package com.imanoweb.calendarview;

import android.content.Context;
import android.widget.TextView;

import java.util.Date;

public class DayView extends TextView {
    private Date date;

    public DayView(Context context) {
        super(context);
    }

    /** Sets the day this cell stands for and shows its day of the month. */
    void bind(Date date, int dayOfMonth) {
        this.date = date;
        setText(String.valueOf(dayOfMonth));
    }

    /** The day of this cell at midnight, or null before bind. */
    public Date getDate() {
        return date;
    }
}
