/*
 * Holds one entry of a field-change history: which field changed, its old and new values, who made
 * the change, when, a date-visibility flag and the entry's index. Every String field starts as an
 * empty string. Getters therefore return "" rather than null unless a setter is given null.
 */
package com.belneza.common.bean;

public class ChangeHistoryBean {
    private String fieldName = "";
    private String fieldPojoName = "";
    private String fieldShowName = "";
    private String fieldVal = "";
    private String handler = "";
    private String nfieldVal = ""; //new value
    private String time = "";
    private String date = "";
    /**
     * Defaults to false until setSeeDate is called.
     */
    private boolean isSeeDate ;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldPojoName() {
        return fieldPojoName;
    }

    public void setFieldPojoName(String fieldPojoName) {
        this.fieldPojoName = fieldPojoName;
    }

    public String getFieldShowName() {
        return fieldShowName;
    }

    public void setFieldShowName(String fieldShowName) {
        this.fieldShowName = fieldShowName;
    }

    public String getFieldVal() {
        return fieldVal;
    }

    public void setFieldVal(String fieldVal) {
        this.fieldVal = fieldVal;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getNfieldVal() {
        return nfieldVal;
    }

    public void setNfieldVal(String nfieldVal) {
        this.nfieldVal = nfieldVal;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 这条数据属于第几条数据
     */
    private int historyNum = -1;

    public int getHistoryNum() {
        return historyNum;
    }

    public void setHistoryNum(int historyNum) {
        this.historyNum = historyNum;
    }

    public boolean isSeeDate() {
        return isSeeDate;
    }

    /**
     * The getter and setter follow the JavaBean is/set pattern for booleans, so the property reads
     * as seeDate.
     */
    public void setSeeDate(boolean seeDate) {
        isSeeDate = seeDate;
    }
}
