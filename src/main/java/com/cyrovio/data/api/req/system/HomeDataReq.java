/*
 * Builds a sys_homeset request with an int ids field that defaults to 0.
 */
package com.cyrovio.data.api.req.system;

import com.cyrovio.data.api.req.BaseRequest;

public class HomeDataReq extends BaseRequest {
    private static final String command = "sys_homeset";

    public int ids;

    public HomeDataReq() {
        super(command);
    }
}
