package com.dalnofen.model;

/**
 * One row of the attendance report: the date label and its mark.
 */
public class ReportModel {

    private String label;
    private String value;

    public ReportModel(String label, String value) {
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
