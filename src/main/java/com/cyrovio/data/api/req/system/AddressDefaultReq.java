/*
 * Fixed-command request keyed by a record and a module type; dataId goes out as "relDataId", the
 * key AddressListReq also uses, unlike the "dataId" key in AddressActionReq.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class AddressDefaultReq extends BaseRequest {

    private static final String command = "sys_maddressacq";

    @SerializedName("moduleType")
    public String moduleType;
    @SerializedName("relDataId")
    public String dataId;

    public AddressDefaultReq(String dataId, String moduleType) {
        super(command);
        this.dataId = dataId;
        this.moduleType = moduleType;
    }
}
