/*
 * Holds one timetable period as four strings: subject name, teacher, timing and duration. Each is
 * set once in the constructor and read through a getter. There are no setters, so an instance
 * never changes.
 */
package com.dalnofen.model;

/**
 * One period of a day's timetable.
 */
public class DayTimeTableModel {

    private String name;
    private String teachername;
    private String timing;
    private String duration;

    public DayTimeTableModel(String name, String teachername, String timing, String duration) {
        this.name = name;
        this.teachername = teachername;
        this.timing = timing;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getTiming() {
        return timing;
    }

    public String getDuration() {
        return duration;
    }
}
