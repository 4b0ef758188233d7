/*
 * Plain holder of four string fields, each with a getter and setter. It carries no Gson
 * annotations, so any JSON keys must match the field names exactly.
 */
package com.cyrovio.data.api.rsp.bean;

public class EwsBean {
    /**
     * All values, including ewsTime, are kept as strings, so no parsing happens in this class.
     */
    private String ewsTitle;
    private String ewsTime;
    private String ewsObj;
    private String ewsTask;

    public String getEwsTitle() {
        return ewsTitle;
    }

    public void setEwsTitle(String ewsTitle) {
        this.ewsTitle = ewsTitle;
    }

    public String getEwsTime() {
        return ewsTime;
    }

    public void setEwsTime(String ewsTime) {
        this.ewsTime = ewsTime;
    }

    public String getEwsObj() {
        return ewsObj;
    }

    public void setEwsObj(String ewsObj) {
        this.ewsObj = ewsObj;
    }

    public String getEwsTask() {
        return ewsTask;
    }

    public void setEwsTask(String ewsTask) {
        this.ewsTask = ewsTask;
    }
}
