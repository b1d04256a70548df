/*
 * Stand-in for the CustomCalendarView library (com.imanoweb.calendarview), which no registry
 * serves here: a hook run on every day cell each time the calendar is drawn.
 */
package com.imanoweb.calendarview;

public interface DayDecorator {

    void decorate(DayView dayView);
}
