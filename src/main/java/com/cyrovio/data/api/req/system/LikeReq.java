/*
 * Builds the sys_praise request from a user name, a module type and a record id. Each is sent
 * under its own key, in that constructor order.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class LikeReq extends BaseRequest {
    private static final String command = "sys_praise";
    @SerializedName("userName")
    public String userName;
    @SerializedName("moduleType")
    public String moduleType;
    @SerializedName("id")
    public String id;

    public LikeReq(String userName, String moduleType, String id) {
        super(command);
        this.userName = userName;
        this.moduleType = moduleType;
        this.id = id;
    }
}
