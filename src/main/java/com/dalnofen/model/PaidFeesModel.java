/*
 * Holds one fee transaction as five strings, set once in the constructor and read through getters.
 * Nothing here parses or checks the dates or the amount.
 */
package com.dalnofen.model;

/**
 * One fee transaction.
 */
public class PaidFeesModel {

    /**
     * The dates and total_paid are kept as plain text; any date or number handling is left to the
     * code that reads them.
     */
    private String transaction_date;
    private String start_date;
    private String end_date;
    private String total_paid;
    private String transaction_id;

    public PaidFeesModel(String transaction_date, String start_date, String end_date, String total_paid, String transaction_id) {
        this.transaction_date = transaction_date;
        this.start_date = start_date;
        this.end_date = end_date;
        this.total_paid = total_paid;
        this.transaction_id = transaction_id;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getTotal_paid() {
        return total_paid;
    }

    public String getTransaction_id() {
        return transaction_id;
    }
}
