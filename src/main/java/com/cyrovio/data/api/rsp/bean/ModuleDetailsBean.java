/*
 * Response body for a details page. Gson fills the permission list, the template version string, a
 * parsed DetailsTemplate, and the formInfo object, which stays an untyped JsonObject rather than a
 * mapped class.
 */
package com.cyrovio.data.api.rsp.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.rsp.model.details.DetailsTemplate;
import com.cyrovio.data.api.rsp.model.details.Permission;

import java.util.List;

/**
 * 详情页数据
 */

public class ModuleDetailsBean {
    @SerializedName("permissions")
    public List<Permission> permissions;
    /**
     * 页面版本
     */
    @SerializedName("formtemplateVer")
    public String version;

    /**
     * 页面模板
     */
    @SerializedName("formtemplate")
    public DetailsTemplate template;

    /**
     * 数据
     */
    @SerializedName("formInfo")
    public JsonObject formData;
}
