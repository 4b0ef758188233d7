/*
 * Builds the sys_formunique request. It names a field, a value for that field, the module type and
 * the record id.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class FormUniqueReq extends BaseRequest {
    private static final String command = "sys_formunique";
    @SerializedName("fieldName")
    public String fieldName;
    @SerializedName("fieldVal")
    public String fieldVal;
    @SerializedName("moduleType")
    public String moduleType;
    /**
     * Sent under dataId next to the field name and value. The constructor takes it as the last
     * argument.
     */
    @SerializedName("dataId")
    public String dataId;
    
    public FormUniqueReq(String fieldName, String fieldVal, String moduleType, String dataId) {
        super(command);
        this.fieldName = fieldName;
        this.fieldVal = fieldVal;
        this.moduleType = moduleType;
        this.dataId = dataId;
    }
}
