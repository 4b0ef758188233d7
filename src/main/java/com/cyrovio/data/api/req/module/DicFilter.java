/*
 * Filter entry for list requests: Gson writes filterId as "dicPojoName" and values as "dicValues",
 * and ModuleListReq sends a list of these as "dicSearch".
 */
package com.cyrovio.data.api.req.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DicFilter {

    @SerializedName("dicPojoName")
    public String filterId;
    @SerializedName("dicValues")
    public List<String> values;
}
