/*
 * Same shape as ContactAcceptReq but with a different fixed command: the given id is stored and
 * sent by Gson as "friendId".
 */
package com.cyrovio.data.api.req.rong.contact;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

/**
 * @Description: 拒绝好友申请
 */
public class ContactRejectReq extends BaseRequest {

    private static final String command = "rongy_userrefusefriend";

    @SerializedName("friendId")
    public String friendId;

    public ContactRejectReq(String id) {
        super(command);
        this.friendId = id;
    }
}
