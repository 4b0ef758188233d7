/*
 * Paged fixed-command request for one data record. Gson sends pageSize as "limit" and pageNo as
 * "currentPage", the same keys ModuleListReq uses, and the constructor takes dataId, pageNo and
 * pageSize in that order.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class ClaimBackListReq extends BaseRequest {

    private static final String command = "sys_claimbacklist";

    @SerializedName("limit")
    public int pageSize;
    @SerializedName("dataId")
    public String dataId;
    @SerializedName("currentPage")
    public int pageNo;

    public ClaimBackListReq(String dataId, int pageNo, int pageSize) {
        super(command);
        this.dataId = dataId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
