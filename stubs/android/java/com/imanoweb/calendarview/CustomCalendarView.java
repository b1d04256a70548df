/*
 * Stand-in for the CustomCalendarView library (com.imanoweb.calendarview), which no registry
 * serves here: a month grid built in code, without resources.
 *
 * Children, top to bottom:
 *   0: header row - "<" control (content description "previous month"), month title such as
 *      "January 2026", ">" control (content description "next month");
 *   1: weekday names row - seven TextViews ("Sun", "Mon", ...) from the first day of week;
 *   2: weeks - one row per week, each holding seven DayViews from the first day of week.
 * Days of the neighbouring months are in the grid but INVISIBLE unless overflow dates are shown.
 * Every decorator runs on every DayView each time the grid is drawn.
 */
package com.imanoweb.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomCalendarView extends LinearLayout {
    private Calendar currentCalendar;
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean showOverflowDate = true;
    private CalendarListener calendarListener;
    private List<DayDecorator> decorators = new ArrayList<>();

    private TextView titleView;
    private LinearLayout weekDaysRow;
    private LinearLayout weeksLayout;

    public CustomCalendarView(Context context) {
        super(context);
        init();
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        int padding = dp(8);

        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);

        TextView previous = arrow("<", "previous month", -1, padding);

        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, padding);

        TextView next = arrow(">", "next month", 1, padding);

        header.addView(previous, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekDaysRow = new LinearLayout(getContext());
        weekDaysRow.setOrientation(HORIZONTAL);
        addView(weekDaysRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weeksLayout = new LinearLayout(getContext());
        weeksLayout.setOrientation(VERTICAL);
        addView(weeksLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        currentCalendar = Calendar.getInstance(Locale.getDefault());
        drawMonth();
    }

    /** A header control that moves the shown month by amount. */
    private TextView arrow(String text, String description, final int amount, int padding) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setContentDescription(description);
        arrow.setGravity(Gravity.CENTER);
        arrow.setPadding(padding, padding, padding, padding);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(amount);
            }
        });
        return arrow;
    }

    /** One of Calendar.SUNDAY .. Calendar.SATURDAY; the grid is redrawn from that day. */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        drawMonth();
    }

    /** Whether days of the previous and next month are shown in the grid; they are kept but hidden. */
    public void setShowOverflowDate(boolean showOverflowDate) {
        this.showOverflowDate = showOverflowDate;
        drawMonth();
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /** Decorators used from the next draw on. */
    public void setDecorators(List<DayDecorator> decorators) {
        this.decorators = decorators == null ? new ArrayList<DayDecorator>() : decorators;
    }

    /** Shows the month of the given calendar and runs every decorator on every day cell. */
    public void refreshCalendar(Calendar calendar) {
        currentCalendar = (Calendar) calendar.clone();
        drawMonth();
    }

    private void moveMonth(int amount) {
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        currentCalendar.add(Calendar.MONTH, amount);
        drawMonth();
        if (calendarListener != null) {
            calendarListener.onMonthChanged(firstOfMonth().getTime());
        }
    }

    private Calendar firstOfMonth() {
        Calendar first = (Calendar) currentCalendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        return first;
    }

    private void drawMonth() {
        titleView.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(currentCalendar.getTime()));

        String[] weekDayNames = new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays();
        weekDaysRow.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setText(weekDayNames[(firstDayOfWeek - 1 + i) % 7 + 1]);
            name.setGravity(Gravity.CENTER);
            weekDaysRow.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }

        Calendar first = firstOfMonth();
        int month = first.get(Calendar.MONTH);
        int leading = (first.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int cells = leading + first.getActualMaximum(Calendar.DAY_OF_MONTH);
        int weeks = (cells + 6) / 7;

        Calendar day = (Calendar) first.clone();
        day.add(Calendar.DAY_OF_MONTH, -leading);
        weeksLayout.removeAllViews();
        int padding = dp(8);
        for (int w = 0; w < weeks; w++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int d = 0; d < 7; d++) {
                final DayView dayView = new DayView(getContext());
                dayView.bind(day.getTime(), day.get(Calendar.DAY_OF_MONTH));
                dayView.setGravity(Gravity.CENTER);
                dayView.setPadding(padding, padding, padding, padding);
                if (day.get(Calendar.MONTH) != month) {
                    dayView.setTextColor(Color.GRAY);
                    dayView.setVisibility(showOverflowDate ? VISIBLE : INVISIBLE);
                }
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (calendarListener != null) {
                            calendarListener.onDateSelected(dayView.getDate());
                        }
                    }
                });
                for (DayDecorator decorator : decorators) {
                    decorator.decorate(dayView);
                }
                row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            weeksLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
