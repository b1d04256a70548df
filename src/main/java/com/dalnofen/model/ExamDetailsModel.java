/*
 * Holds one label and value pair of exam marks as strings, set once in the constructor, with no
 * setters.
 */
package com.dalnofen.model;

/**
 * One row of an exam's marks.
 */
public class ExamDetailsModel {

    private String label;
    private String value;

    public ExamDetailsModel(String label, String value) {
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
