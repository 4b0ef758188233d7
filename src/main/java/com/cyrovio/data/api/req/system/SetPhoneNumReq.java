/*
 * Carries a phone number change. The constructor passes the fixed sys_updatephone command to
 * BaseRequest and stores the auth code, new phone and password, which Gson writes under authcode,
 * phone and password.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class SetPhoneNumReq extends BaseRequest {

    private static final String command = "sys_updatephone";

    public SetPhoneNumReq(String authCode, String phoneNum, String password) {
        super(command);
        this.authCode = authCode;
        this.phoneNum = phoneNum;
        this.password = password;
    }

    @SerializedName("authcode")
    public String authCode;
    @SerializedName("phone")
    public String phoneNum;
    @SerializedName("password")
    public String password;
}
