/*
 * Builds the sys_forgetpassword request from a login name, an auth code and a new password.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class ForgetPwdReq extends BaseRequest {
    private static final String command = "sys_forgetpassword";
    @SerializedName("loginName")
    public String phoneNum;
    @SerializedName("authcode")
    public String authCode;
    @SerializedName("newPassword")
    public String newPwd;
    /**
     * This field is sent under newPasswordagain. The constructor fills it with the same value as
     * newPwd, so both password keys carry the same text unless one is reassigned.
     */
    @SerializedName("newPasswordagain")
    public String oldPwd;

    public ForgetPwdReq(String phoneNum, String authCode, String newPwd) {
        super(command);
        this.phoneNum = phoneNum;
        this.authCode = authCode;
        this.newPwd = newPwd;
        this.oldPwd = newPwd;
    }
}
