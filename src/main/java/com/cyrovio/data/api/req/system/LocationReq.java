/*
 * Builds the sys_receivecoordinate request from a sender user id, a longitude and latitude given
 * as strings, and a radius.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class LocationReq extends BaseRequest {
    private static final String command = "sys_receivecoordinate";
    //发送方
    @SerializedName("fromUserId")
    public String from;
    /**
     * The coordinates go out under jd and wd, and the long radius goes out under bj.
     */
    @SerializedName("jd")
    public String longitude;
    @SerializedName("wd")
    public String latitude;
    @SerializedName("bj")
    public long radius;

    public LocationReq(String from, String longitude, String latitude, long radius) {
        super(command);
        this.from = from;
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
    }
}
