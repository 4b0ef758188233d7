/*
 * Request with no parameters; its constructor passes the class's fixed command to BaseRequest.
 */
package com.cyrovio.data.api.req.rong;

import com.cyrovio.data.api.req.BaseRequest;

public class StatusReq extends BaseRequest {

    private static final String command = "rongy_usercheckonline";

    public StatusReq(){
        super(command);
    }
}
