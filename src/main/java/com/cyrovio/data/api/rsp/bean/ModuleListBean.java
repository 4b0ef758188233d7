/*
 * Response body for a module list. Gson fills four private fields from listtemplateVer,
 * listScreen, listtemplate and listdata, and callers reach them only through the getters and
 * setters. The rows are mapped into ListData and the screen entries into Filter objects, while the
 * template stays a raw JsonObject.
 */
package com.cyrovio.data.api.rsp.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.rsp.model.list.ListData;
import com.cyrovio.data.model.Filter;

import java.util.List;

/**
 * 模块信息列表
 */

public class ModuleListBean {

    /**
     * 列表版本号
     */
    @SerializedName("listtemplateVer")
    private String templateVersion;

    /**
     * 列表状态模板
     */
    @SerializedName("listScreen")
    private List<Filter> filterList;

    /**
     * 列表模板
     */
    @SerializedName("listtemplate")
    private JsonObject templateJson;

    /**
     * 列表实例数据
     */
    @SerializedName("listdata")
    private ListData listData;

    public ListData getListData() {
        return listData;
    }

    public void setListData(ListData listData) {
        this.listData = listData;
    }

    public String getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(String templateVersion) {
        this.templateVersion = templateVersion;
    }

    /**
     * Returns the listtemplate object as Gson parsed it, without mapping it to a class.
     */
    public JsonObject getTemplateJson() {
        return templateJson;
    }

    public void setTemplateJson(JsonObject templateJson) {
        this.templateJson = templateJson;
    }

    public List<Filter> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<Filter> filterList) {
        this.filterList = filterList;
    }
}
