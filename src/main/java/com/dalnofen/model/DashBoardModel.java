/*
 * Holds a heading, an integer show value, and a subheading with its value as plain mutable fields,
 * set once by the constructor and changeable through setters.
 */
package com.dalnofen.model;

public class DashBoardModel {
    private String heading;
    /**
     * Stored as an int rather than a boolean, and nothing here limits its range, so callers decide
     * which values mean what.
     */
    private int show;
    private String subheading;
    private String subvalue;

    public DashBoardModel(String heading, int show, String subheading, String subvalue) {
        this.heading = heading;
        this.show = show;
        this.subheading = subheading;
        this.subvalue = subvalue;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getSubvalue() {
        return subvalue;
    }

    public void setSubvalue(String subvalue) {
        this.subvalue = subvalue;
    }
}
