/*
 * Gson reads one step from the approval fields named in each annotation. There are no setters, so
 * only JSON fills the six server fields. showLine is a plain public field outside that set, and it
 * starts true for every step.
 */
package com.cyrovio.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 审批进度中的一步
 */
public class ApprovalItem {

    @SerializedName("approverName")
    private String operator;

    @SerializedName("approverPhoto")
    private String avatar;

    @SerializedName("approvalStatus")
    private int status;

    @SerializedName("approvalDesc")
    private String desc;

    @SerializedName("approvalTime")
    private String time;

    @SerializedName("operation")
    private String operation;

    /**
     * Draws the line to the next step; ApprovalGroup clears it on the last step.
     */
    public boolean showLine = true;

    public String getOperator() {
        return operator;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public String getOperation() {
        return operation;
    }
}
