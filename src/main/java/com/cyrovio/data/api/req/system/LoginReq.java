/*
 * Builds the sys_login request. loginName and password have no @SerializedName, so default Gson
 * naming uses the field names as keys.
 */
package com.cyrovio.data.api.req.system;

import com.cyrovio.data.api.req.BaseRequest;

public class LoginReq extends BaseRequest {
    private static final String command = "sys_login";
    public String loginName;
    public String password;

    public LoginReq(String loginName, String password) {
        super(command);
        this.loginName = loginName;
        this.password = password;
    }
}
