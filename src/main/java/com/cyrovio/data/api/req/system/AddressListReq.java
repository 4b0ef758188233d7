/*
 * Fixed-command list request: dataId is sent as "relDataId" and moduleType under its own name, and
 * the constructor takes dataId first, then moduleType.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class AddressListReq extends BaseRequest {

    private static final String command = "sys_maddresslist";
    @SerializedName("relDataId")
    public String dataId;
    @SerializedName("moduleType")
    public String moduleType;

    public AddressListReq(String dataId, String moduleType) {
        super(command);
        this.dataId = dataId;
        this.moduleType = moduleType;
    }
}
