/*
 * Paged request shaped like ContactListReq: the caller supplies the command, key goes out as
 * "friendName", and pageNo and pageSize keep their own names.
 */
package com.cyrovio.data.api.req.rong.contact;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

/**
 * @Description: 所有联系人
 */
public class ContactSourceReq extends BaseRequest {

    private static final String command = "rongy_getuserlist";

    @SerializedName("friendName")
    public String key;
    public int pageNo;
    public int pageSize;

    public ContactSourceReq(String command, String key, int pageNo, int pageSize) {
        super(command);
        this.key = key;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
