/*
 * Builds the sys_getowner request from an owner type and a search string. The search string is
 * sent under searchVal rather than under its field name.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class OwnerReq extends BaseRequest {
    private static final String command = "sys_getowner";
    @SerializedName("ownerType")
    public String ownerType;
    @SerializedName("searchVal")
    public String searchKey;

    public OwnerReq(String ownerType, String searchKey) {
        super(command);
        this.ownerType = ownerType;
        this.searchKey = searchKey;
    }
}
