/*
 * Mutable holder for one timeline entry. Every field is a string that starts as "", so a getter
 * called before its setter returns empty text rather than null. entityName, mdhm, result and year
 * have only setters in this class.
 */
package com.belneza.ClientPublicPool.bean;

/**
 * One entry of a record's timeline (communication, visit and other activities), grouped by year.
 */
public class CommunicationVisit {
    private String id = "";
    private String theme = "";
    private String status = "";
    private String tableName = "";
    /**
     * planTime and comTime are separate fields, and setting one leaves the other unchanged. This
     * class stores both as text and neither parses nor checks them.
     */
    private String planTime = "";
    private String comTime = "";
    private String createdTime = "";
    private String entityName = "";
    private String mdhm = "";
    private String result = "";
    /**
     * Kept as text exactly as set. This class does not derive it from any of the time fields.
     */
    private String year = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getComTime() {
        return comTime;
    }

    public void setComTime(String comTime) {
        this.comTime = comTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setMdhm(String mdhm) {
        this.mdhm = mdhm;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
