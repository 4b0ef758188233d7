/*
 * Builds the request that sends a batch of invite statuses for one module. The constructor passes
 * the fixed sys_invitestatus command to BaseRequest and stores the module type and status list,
 * which Gson writes under moduleType and invites.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

import java.util.List;

public class SetInviteStatusReq extends BaseRequest {

    private static final String command = "sys_invitestatus";

    public SetInviteStatusReq(String moduleType, List<InviteStatus> statuses) {
        super(command);
        this.moduleType = moduleType;
        this.statuses = statuses;
    }

    //活动模块
    @SerializedName("moduleType")
    public String moduleType;

    /**
     * The Java name statuses differs from the JSON key; changing this annotation changes the key
     * sent.
     */
    @SerializedName("invites")
    public List<InviteStatus> statuses;

    public static class InviteStatus {
        /**
         * 活动标识
         */
        public String activityId;
        /**
         * 活动参与人员标识
         */
        public String id;
        /**
         * 是否同意/已完成 YES ,NO
         */
        public String status;
    }
}
