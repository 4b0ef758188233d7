/*
 * Request with no fields; its constructor only passes the fixed command to BaseRequest.
 */
package com.cyrovio.data.api.req.rong;

import com.cyrovio.data.api.req.BaseRequest;

public class RefreshReq extends BaseRequest {

    private static final String command = "rongy_userrefresh";

    public RefreshReq(){
        super(command);
    }
}
