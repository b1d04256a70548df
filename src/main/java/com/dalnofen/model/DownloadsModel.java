/*
 * Carries one downloadable record as plain mutable state that Gson can fill by matching JSON keys
 * to field names, or that the all-argument constructor and setters can fill directly. No field is
 * checked, parsed or defaulted here.
 */
package com.dalnofen.model;

import com.google.gson.annotations.SerializedName;

/**
 * A download item. Its fields are named after the reply's JSON keys; classX holds "class".
 */
public class DownloadsModel {

    private String id;
    private String employee_id;
    private String category;
    /**
     * Both dates are kept as raw strings, so no format check or parsing happens when the object is
     * built.
     */
    private String dateofissue;
    private String dateofsubmission;
    private String heading;
    /**
     * Declared as Object, so Gson binds whatever JSON value arrives as a generic Java type: a
     * string stays a String, a number becomes a Double, an object becomes a map, and null stays
     * null. Callers must check the runtime type before casting.
     */
    private Object content;
    private String classlist_id;
    /**
     * Also declared as Object, with the same generic binding as content, while classlist_id beside
     * it is a String.
     */
    private Object subject_id;
    private String fileupload_id;
    /**
     * Both flags are strings, not booleans, so a test must compare against the exact text
     * received.
     */
    private String is_active;
    private String verified;
    private String created;
    private String modified;
    /**
     * The annotation applies to both reading and writing, so toJson also emits the key under that
     * name and not under the field name.
     */
    @SerializedName("class")
    private String classX;
    private String subject;
    private String downloadlink;

    /**
     * Assigns each argument to its same-named field in declaration order. Most adjacent parameters
     * are Strings, so two swapped arguments still compile and would silently land in the wrong
     * fields.
     */
    public DownloadsModel(String id, String employee_id, String category, String dateofissue, String dateofsubmission, String heading, Object content, String classlist_id, Object subject_id, String fileupload_id, String is_active, String verified, String created, String modified, String classX, String subject, String downloadlink) {
        this.id = id;
        this.employee_id = employee_id;
        this.category = category;
        this.dateofissue = dateofissue;
        this.dateofsubmission = dateofsubmission;
        this.heading = heading;
        this.content = content;
        this.classlist_id = classlist_id;
        this.subject_id = subject_id;
        this.fileupload_id = fileupload_id;
        this.is_active = is_active;
        this.verified = verified;
        this.created = created;
        this.modified = modified;
        this.classX = classX;
        this.subject = subject;
        this.downloadlink = downloadlink;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDateofissue() {
        return dateofissue;
    }

    public void setDateofissue(String dateofissue) {
        this.dateofissue = dateofissue;
    }

    public String getDateofsubmission() {
        return dateofsubmission;
    }

    public void setDateofsubmission(String dateofsubmission) {
        this.dateofsubmission = dateofsubmission;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    /**
     * Returns the value exactly as bound, and its runtime type depends on the incoming JSON.
     */
    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getClasslist_id() {
        return classlist_id;
    }

    public void setClasslist_id(String classlist_id) {
        this.classlist_id = classlist_id;
    }

    /**
     * Like getContent, returns an untyped value that must be checked before use.
     */
    public Object getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(Object subject_id) {
        this.subject_id = subject_id;
    }

    public String getFileupload_id() {
        return fileupload_id;
    }

    public void setFileupload_id(String fileupload_id) {
        this.fileupload_id = fileupload_id;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDownloadlink() {
        return downloadlink;
    }

    public void setDownloadlink(String downloadlink) {
        this.downloadlink = downloadlink;
    }
}
