/*
 * Fixed-command request carrying a single data id, which the constructor stores and Gson sends as
 * "dataId".
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class ApprovalReq extends BaseRequest {

    private static final String command = "sys_getdataapprovals";

    @SerializedName("dataId")
    public String dataId;

    public ApprovalReq(String dataId) {
        super(command);
        this.dataId = dataId;
    }
}
