/*
 * Describes one borrowed book: its accession number, name, issue and return dates, and any fine
 * due. All of these are set once by the constructor and can be changed through setters.
 */
package com.dalnofen.model;

public class LibraryBookModel {
    private String accession_no;
    private String bookname;
    /**
     * Both dates are plain strings, so this class neither compares them nor derives anything from
     * them.
     */
    private String issue_date;
    private String return_date;
    /**
     * A whole-number amount with no fractional part, and nothing here stops it from being
     * negative.
     */
    private int finedue;

    public LibraryBookModel(String accession_no, String bookname, String issue_date, String return_date, int finedue) {
        this.accession_no = accession_no;
        this.bookname = bookname;
        this.issue_date = issue_date;
        this.return_date = return_date;
        this.finedue = finedue;
    }

    public String getAccession_no() {
        return accession_no;
    }

    public void setAccession_no(String accession_no) {
        this.accession_no = accession_no;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getReturn_date() {
        return return_date;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public int getFinedue() {
        return finedue;
    }

    public void setFinedue(int finedue) {
        this.finedue = finedue;
    }
}
