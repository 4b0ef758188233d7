/*
 * Asks for an SMS auth code for a phone number under the sys_getauthcode command. The two
 * factories fix the type code so callers do not pass it by hand.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class SmsCodeReq extends BaseRequest {

    private static final String command = "sys_getauthcode";

    public SmsCodeReq(String phoneNum, String type) {
        super(command);
        this.phoneNum = phoneNum;
        this.type = type;
    }

    @SerializedName("phone")
    public String phoneNum;
    /**
     * Has no annotation, so the JSON key is type.
     */
    public String type;

    /**
     * Sends type RTP for the sign-in flow.
     */
    public static SmsCodeReq fromSignIn(String phoneNum) {
        return new SmsCodeReq(phoneNum, "RTP");
    }

    /**
     * Sends type FTP for the forgotten-password flow.
     */
    public static SmsCodeReq fromForget(String phoneNum) {
        return new SmsCodeReq(phoneNum, "FTP");
    }
}
