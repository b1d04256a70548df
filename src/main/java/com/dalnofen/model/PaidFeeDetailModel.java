/*
 * Holds one paid-fee line made of particulars, month, amount and design, all stored as strings
 * with setters for later changes.
 */
package com.dalnofen.model;

public class PaidFeeDetailModel {

    private String Particulars;
    private String Month;
    /**
     * The amount is text, so it must be parsed before any arithmetic or sorting by value.
     */
    private String Amount;
    private String Design;

    /**
     * The parameters are lower-case while the fields are capitalized, so plain assignment reaches
     * the fields without needing this.
     */
    public PaidFeeDetailModel(String particulars, String month, String amount, String design) {
        Particulars = particulars;
        Month = month;
        Amount = amount;
        Design = design;
    }

    public String getParticulars() {
        return Particulars;
    }

    public void setParticulars(String particulars) {
        Particulars = particulars;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDesign() {
        return Design;
    }

    public void setDesign(String design) {
        Design = design;
    }
}
