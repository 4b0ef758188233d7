/*
 * Paged message list request: the caller supplies the command string, key is sent as
 * "searchKeyWord", and pageNo and pageSize go out under their own names.
 */
package com.cyrovio.data.api.req.qixin;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class MsgListReq extends BaseRequest {

    private static final String command = "qixin_messagelist";

    @SerializedName("searchKeyWord")
    public String key;
    public int pageNo;
    public int pageSize;

    public MsgListReq(String command, String key, int pageNo, int pageSize) {
        super(command);
        this.key = key;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
