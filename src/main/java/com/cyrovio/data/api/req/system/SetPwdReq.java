/*
 * Request for a password change. The constructor hands the fixed sys_updatepassword command to
 * BaseRequest and stores the old and new passwords, which are written as oldPassword and
 * newPassword.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class SetPwdReq extends BaseRequest {

    private static final String command = "sys_updatepassword";

    public SetPwdReq(String oldPwd, String newPwd) {
        super(command);
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }

    @SerializedName("oldPassword")
    public String oldPwd;
    @SerializedName("newPassword")
    public String newPwd;
}
