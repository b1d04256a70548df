/*
 * Pairs an integer exam-level id with an exam name. Both are set by the constructor and can be
 * replaced later through setters, and neither is validated.
 */
package com.dalnofen.model;

public class ExamListModel {
    private int examlevid;
    private String examname;

    public ExamListModel(int examlevid, String examname) {
        this.examlevid = examlevid;
        this.examname = examname;
    }

    public int getExamlevid() {
        return examlevid;
    }

    public void setExamlevid(int examlevid) {
        this.examlevid = examlevid;
    }

    public String getExamname() {
        return examname;
    }

    public void setExamname(String examname) {
        this.examname = examname;
    }
}
