/*
 * Builds the sys_commentreplydel request from two identifiers, sent under replyId and id. The
 * constructor takes them in that order, so swapping the arguments swaps the keys.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class DeleteReplyReq extends BaseRequest {
    private static final String command = "sys_commentreplydel";
    @SerializedName("replyId")
    public String replyId;
    @SerializedName("id")
    public String id;

    public DeleteReplyReq(String replyId, String id) {
        super(command);
        this.replyId = replyId;
        this.id = id;
    }
}
