/*
 * Paged contact list request: the constructor takes the command from its caller, key is sent as
 * "friendName", and pageNo and pageSize keep their own names.
 */
package com.cyrovio.data.api.req.rong.contact;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

/**
 * @Description: 我的联系人
 */
public class ContactListReq extends BaseRequest {

    private static final String command = "rongy_getuserfriendlist";

    @SerializedName("friendName")
    public String key;
    public int pageNo;
    public int pageSize;

    public ContactListReq(String command, String key, int pageNo, int pageSize) {
        super(command);
        this.key = key;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
