/*
 * Builds the sys_updateemail request from an auth code, a new email address and the password. Each
 * is sent under its own key, in constructor order.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class SetEmailReq extends BaseRequest {
    private static final String command = "sys_updateemail";
    @SerializedName("authcode")
    public String authCode;
    @SerializedName("email")
    public String email;
    @SerializedName("password")
    public String password;

    public SetEmailReq(String authCode, String email, String password) {
        super(command);
        this.authCode = authCode;
        this.email = email;
        this.password = password;
    }
}
