/*
 * Builds the sys_timershaftbymodule request from a module type, an owner id and a date. The date
 * goes out under day, and the other two go out under their own names.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class HomeTimerShaftQueryReq extends BaseRequest {
    private static final String command = "sys_timershaftbymodule";
    @SerializedName("moduleType")
    public String moduleType;
    @SerializedName("ownerId")
    public String ownerId;
    @SerializedName("day")
    public String date;

    public HomeTimerShaftQueryReq(String moduleType, String ownerId, String date) {
        super(command);
        this.moduleType = moduleType;
        this.ownerId = ownerId;
        this.date = date;
    }
}
