/*
 * Parameterless request; the constructor only passes user_persinfo to BaseRequest.
 */
package com.cyrovio.data.api.req.user;

import com.cyrovio.data.api.req.BaseRequest;

public class UserInfoReq extends BaseRequest {

    private static final String command = "user_persinfo";

    public UserInfoReq() {
        super(command);
    }
}
