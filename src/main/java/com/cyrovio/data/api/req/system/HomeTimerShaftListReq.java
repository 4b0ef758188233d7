/*
 * Builds the sys_timershaftlist request from a search value, sent as searchVal, and a date, sent
 * as day. Both are passed straight through as strings.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class HomeTimerShaftListReq extends BaseRequest {
    private static final String command = "sys_timershaftlist";
    @SerializedName("searchVal")
    public String key;

    @SerializedName("day")
    public String date;

    public HomeTimerShaftListReq(String key, String date) {
        super(command);
        this.key = key;
        this.date = date;
    }
}
