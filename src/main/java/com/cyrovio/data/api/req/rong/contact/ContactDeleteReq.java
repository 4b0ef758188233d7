/*
 * Fixed-command request whose constructor stores the given id, which Gson sends as "friendId".
 */
package com.cyrovio.data.api.req.rong.contact;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class ContactDeleteReq extends BaseRequest {

    private static final String command = "rongy_userdeletefriend";

    @SerializedName("friendId")
    public String friendId;

    public ContactDeleteReq(String id) {
        super(command);
        this.friendId = id;
    }
}
