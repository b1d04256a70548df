/*
 * Holds one notification's heading, message, date and empimage strings. Each is set once by the
 * constructor and read through its getter. There are no setters, so an instance never changes
 * after creation.
 */
package com.dalnofen.model;

/**
 * One notification.
 */
public class NotificationModel {

    private String heading;
    private String message;
    private String date;
    private String empimage;

    public NotificationModel(String heading, String message, String date, String empimage) {
        this.heading = heading;
        this.message = message;
        this.date = date;
        this.empimage = empimage;
    }

    public String getHeading() {
        return heading;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getEmpimage() {
        return empimage;
    }
}
