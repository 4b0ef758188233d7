/*
 * Builds the sys_requirementinfo request for one requirement, whose id is sent under the id key.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class RequirementDetailsReq extends BaseRequest {
    private static final String command = "sys_requirementinfo";
    @SerializedName("id")
    public String requirementId;

    public RequirementDetailsReq(String requirementId) {
        super(command);
        this.requirementId = requirementId;
    }
}
