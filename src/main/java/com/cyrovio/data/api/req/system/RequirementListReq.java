/*
 * Builds the sys_requirementlist request for one record's requirements, one page at a time. pageNo
 * goes out as currentPage and pageSize as limit.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class RequirementListReq extends BaseRequest {
    private static final String command = "sys_requirementlist";
    @SerializedName("dataId")
    public String dataId;
    @SerializedName("currentPage")
    public int pageNo;
    @SerializedName("limit")
    public int pageSize;

    public RequirementListReq(String dataId, int pageNo, int pageSize) {
        super(command);
        this.dataId = dataId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
