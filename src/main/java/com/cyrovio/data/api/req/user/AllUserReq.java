/*
 * Parameterless request; the constructor only passes user_getusers to BaseRequest.
 */
package com.cyrovio.data.api.req.user;

import com.cyrovio.data.api.req.BaseRequest;

public class AllUserReq extends BaseRequest {

    private static final String command = "user_getusers";

    public AllUserReq() {
        super(command);
    }
}
