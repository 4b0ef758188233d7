/*
 * Builds sys_requirementcud requests for adding, updating or deleting a requirement. The static
 * factories set the action string sent under isCUD and fill only the fields that action uses.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class RequirementActionReq extends BaseRequest {
    private static final String command = "sys_requirementcud";
    @SerializedName("isCUD")
    public String action;

    @SerializedName("id")
    public String requirementId;
    @SerializedName("name")
    public String content;
    @SerializedName("dataId")
    public String dataId;
    @SerializedName("dataName")
    public String dataName;
    @SerializedName("moduleType")
    public String moduleType;
    @SerializedName("status")
    public String status;

    /**
     * Sets only the action. Every other field stays null until a factory or caller assigns it.
     */
    public RequirementActionReq(String action) {
        super(command);
        this.action = action;
    }

    /**
     * Sets everything except requirementId, which stays null for a new entry.
     */
    public static RequirementActionReq add(String dataId, String dataName, String moduleType, String content, String status) {
        RequirementActionReq req = new RequirementActionReq("add");
        req.content = content;
        req.dataId = dataId;
        req.dataName = dataName;
        req.moduleType = moduleType;
        req.status = status;
        return req;
    }

    /**
     * Sets the same fields as add, plus requirementId, which is sent under id to pick the entry to
     * change.
     */
    public static RequirementActionReq update(String dataId, String dataName, String moduleType, String requirementId, String content, String status) {
        RequirementActionReq req = new RequirementActionReq("update");
        req.requirementId = requirementId;
        req.content = content;
        req.dataId = dataId;
        req.dataName = dataName;
        req.moduleType = moduleType;
        req.status = status;
        return req;
    }

    /**
     * Only the action and requirementId are set. content, dataId, dataName, moduleType and status
     * stay null.
     */
    public static RequirementActionReq delete(String requirementId) {
        RequirementActionReq req = new RequirementActionReq("delete");
        req.requirementId = requirementId;
        return req;
    }
}
