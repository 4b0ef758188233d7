/*
 * Builds the sys_attention request from a record id, a module id, a module type and an action
 * string.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class SetAttentionReq extends BaseRequest {
    private static final String command = "sys_attention";
    @SerializedName("id")
    public String id;
    @SerializedName("moduleId") 
    public String moduleId;
    @SerializedName("moduleType") 
    public String moduleType;
    /**
     * The action goes out under identif. The constructor takes it as the last argument.
     */
    @SerializedName("identif") 
    public String action;

    public SetAttentionReq(String id, String moduleId, String moduleType, String action) {
        super(command);
        this.id = id;
        this.moduleId = moduleId;
        this.moduleType = moduleType;
        this.action = action;
    }
}
