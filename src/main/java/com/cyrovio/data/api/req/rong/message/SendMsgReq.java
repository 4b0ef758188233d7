/*
 * Message send request with a fixed command: Gson sends toList as the "toUserId" array and message
 * as "content". The recipient list is kept by reference, so changing it before sending changes the
 * request.
 */
package com.cyrovio.data.api.req.rong.message;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

import java.util.List;

public class SendMsgReq extends BaseRequest {

    private static final String command = "rongy_mespripsh";

    @SerializedName("toUserId")
    public List<String> toList;
    @SerializedName("fromUserId")
    public String fromUserId;
    @SerializedName("content")
    public String message;

    public SendMsgReq(String fromId, List<String> toList, String message) {
        super(command);
        this.fromUserId = fromId;
        this.toList = toList;
        this.message = message;
    }
}
