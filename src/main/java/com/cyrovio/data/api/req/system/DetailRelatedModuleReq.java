/*
 * Builds the sys_modulesreldata request from a module id, a module type and a record id.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class DetailRelatedModuleReq extends BaseRequest {
    private static final String command = "sys_modulesreldata";
    public String id;
    @SerializedName("moduleId")
    public String moduleId;
    @SerializedName("moduleType")
    public String moduleType;

    public DetailRelatedModuleReq(String moduleId, String moduleType, String id) {
        super(command);
        this.id = id;
        this.moduleId = moduleId;
        this.moduleType = moduleType;
    }
}
