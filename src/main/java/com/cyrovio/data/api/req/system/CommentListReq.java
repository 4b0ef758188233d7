/*
 * Fixed-command paged request: pageNo is sent as "pageNoComment", while pageSize has no
 * constructor argument and stays 0 until a caller assigns it. userName and moduleType keep their
 * own keys.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class CommentListReq extends BaseRequest {

    private static final String command = "sys_getcomments";

    @SerializedName("moduleType")
    public String moduleType;
    @SerializedName("userName")
    public String userName;
    @SerializedName("pageNoComment")
    public int pageNo;
    public int pageSize;

    public CommentListReq(String userName, String moduleType, int pageNo) {
        super(command);
        this.userName = userName;
        this.moduleType = moduleType;
        this.pageNo = pageNo;
    }
}
