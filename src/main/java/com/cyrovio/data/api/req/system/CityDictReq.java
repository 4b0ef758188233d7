/*
 * Fixed-command request holding one value, pid, which the constructor stores and Gson sends under
 * the same key.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

/**
 * @Description: 地区字典
 */
public class CityDictReq extends BaseRequest {

    private static final String command = "sys_mcitydic";

    @SerializedName("pid")
    public String pid;

    public CityDictReq(String pid) {
        super(command);
        this.pid = pid;
    }
}
