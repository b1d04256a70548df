package com.dalnofen.model;

/**
 * One day of the attendance calendar: the date label (dd-MM-yyyy) and its mark (P, A, H or U).
 */
public class CalenderModel {

    private String label;
    private String value;

    public CalenderModel(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
