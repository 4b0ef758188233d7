/*
 * Timeline record whose public fields are set directly. The accessors split createdTime at spaces,
 * taking token 0 as the date and token 1 as the time.
 */
package com.cyrovio.data.model;

public class TimeShaft {

    public String funImagePath;

    public String theme;

    public String comTime;
    public String mdhm;
    public String functionId;
    public String planTime;

    public String getFunctionId() {
        return functionId;
    }

    /**
     * createdTime must be non-null and contain a space, or the split or the index throws. For "d
     * t" this returns "t" and getPlanDate returns "d".
     */
    public String getPlanTime() {
        return createdTime.split(" ")[1];
    }

    public String getPlanDate() {
        return createdTime.split(" ")[0];
    }

    public String id;
    public String status;
    public String entityName;
    public String createdTime;
    public String tableName;
    public String moduleName;
    public String year;
    public String result;

    public String getDate(){
        return createdTime.split(" ")[0];
    }

    public String getTime(){
        return createdTime.split(" ")[1];
    }

    public boolean showLine = true;

}
