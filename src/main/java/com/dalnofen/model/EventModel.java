package com.dalnofen.model;

/**
 * One event: its label, its value and fig, the URL of its picture.
 */
public class EventModel {

    private String label;
    private String value;
    private String fig;

    public EventModel(String label, String value, String fig) {
        this.label = label;
        this.value = value;
        this.fig = fig;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getFig() {
        return fig;
    }
}
