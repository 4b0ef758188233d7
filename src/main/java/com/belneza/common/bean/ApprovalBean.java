/*
 * Holds one approval step of a record as plain string fields, each starting as "" so an unset
 * field reads as an empty string rather than null.
 */
package com.belneza.common.bean;

/**
 * One step of a record's approval flow: who approved, when, with what status and remark.
 */
public class ApprovalBean {
    /**
     * The time is kept as text exactly as given; nothing here parses or checks it.
     */
    private String approvalTime = "";
    private String approvalDesc = "";
    /**
     * The status is free text; this class gives its values no meaning.
     */
    private String approvalStatus = "";
    /**
     * The photo value is stored unchanged, whether it is an address or a key.
     */
    private String approverPhoto = "";
    private String approverName = "";
    /**
     * Operation can be set but has no getter in this class.
     */
    private String operation = "";

    public String getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public String getApprovalDesc() {
        return approvalDesc;
    }

    public void setApprovalDesc(String approvalDesc) {
        this.approvalDesc = approvalDesc;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApproverPhoto() {
        return approverPhoto;
    }

    public void setApproverPhoto(String approverPhoto) {
        this.approverPhoto = approverPhoto;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
