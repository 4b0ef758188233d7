/*
 * Registration request whose constructor passes the fixed sys_register command to BaseRequest and
 * stores the phone, auth code and password.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class SignInReq extends BaseRequest {

    private static final String command = "sys_register";

    /**
     * Argument order is phone, auth code, password, which differs from SetPhoneNumReq, so callers
     * must match it.
     */
    public SignInReq(String phoneNum, String authCode, String password) {
        super(command);
        this.phoneNum = phoneNum;
        this.password = password;
        this.authCode = authCode;
    }

    @SerializedName("phone")
    public String phoneNum;
    /**
     * Has no annotation, so Gson uses password as the key.
     */
    public String password;
    @SerializedName("authcode")
    public String authCode;
}
