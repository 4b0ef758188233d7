/*
 * The constructor passes the fixed command to BaseRequest and stores the given id, which Gson
 * sends as "friendId"; the request carries no other data.
 */
package com.cyrovio.data.api.req.rong.contact;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

/**
 * @Description: 同意好友申请
 */
public class ContactAcceptReq extends BaseRequest {

    private static final String command = "rongy_useraddfriend";

    @SerializedName("friendId")
    public String friendId;

    public ContactAcceptReq(String id) {
        super(command);
        this.friendId = id;
    }
}
