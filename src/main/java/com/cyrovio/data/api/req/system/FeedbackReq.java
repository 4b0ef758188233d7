/*
 * Holds a sys_feedback request without extending BaseRequest. It carries its own command and time
 * keys.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;

public class FeedbackReq {

    @SerializedName("suggest")
    public String suggest;
    @SerializedName("requestcommand")
    public String command = "sys_feedback";
    /**
     * Stays 0 until the caller assigns it.
     */
    @SerializedName("requesttime")
    public long timeStamp;

}
