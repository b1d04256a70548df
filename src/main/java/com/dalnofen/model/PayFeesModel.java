/*
 * Holds one month entry for fee payment: a month value, a month index, remarks, a check status and
 * an integer id. All are set through the constructor and can be replaced through setters.
 */
package com.dalnofen.model;

public class PayFeesModel {

    private String monthval;
    private String monthind;
    private String remarks;
    /**
     * A string rather than a boolean, so a checked state is whatever text callers agree to store
     * here.
     */
    private String checkStatus;
    private int id;

    /**
     * The argument order is monthval, monthind, remarks, checkStatus, id, and the first four are
     * all Strings, so a swap between them compiles silently.
     */
    public PayFeesModel(String monthval, String monthind, String remarks, String checkStatus, int id) {
        this.monthval = monthval;
        this.monthind = monthind;
        this.remarks = remarks;
        this.checkStatus = checkStatus;
        this.id = id;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMonthval() {
        return monthval;
    }

    public void setMonthval(String monthval) {
        this.monthval = monthval;
    }

    public String getMonthind() {
        return monthind;
    }

    public void setMonthind(String monthind) {
        this.monthind = monthind;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
