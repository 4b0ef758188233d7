/*
 * Builds the paged list request for a module: make looks up the port for a ListArg, fills in the
 * command, module id and type, template version, view and filters, and starts at page 1. Fields
 * that make does not touch keep their defaults, so orderType is "desc" and pageSize is 50. Gson
 * sends several fields under other keys, such as pageSize as "limit", pageNo as "currentPage" and
 * searchKey as "searchVallist".
 */
package com.cyrovio.data.api.req.module;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.IPort;
import com.cyrovio.PortUtil;
import com.cyrovio.data.api.req.BaseRequest;
import com.cyrovio.data.api.req.PageReq;
import com.cyrovio.data.model.ListArg;

import java.util.List;

public class ModuleListReq extends BaseRequest implements PageReq, Cloneable {

    /**
     * The default "none" is replaced by the port's list template version when the request is built
     * through make.
     */
    @SerializedName("listtemplateVer")
    private String templateVersion = "none";

    private String orderField;
    private String orderType = "desc";

    @SerializedName("limit")
    private int pageSize = 50;

    /**
     * make sets this to the same value as viewId.
     */
    public String applyType;//viewId

    private String moduleType;
    private String moduleId;
    private String viewId;

    @SerializedName("searchVallist")
    private String searchKey;

    @SerializedName("currentPage")
    private int pageNo;

    /**
     * make stores the ListArg's own list here, so later changes to that list also change this
     * request's filters.
     */
    @SerializedName("dicSearch")
    private List<DicFilter> filters;


    public ModuleListReq(String cmd) {
        super(cmd);
    }

    public String getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(String templateVersion) {
        this.templateVersion = templateVersion;
    }

    public String getOrderField() {
        return orderField;
    }

    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<DicFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<DicFilter> filters) {
        this.filters = filters;
    }

    /**
     * Returns null when no port matches listArg's port.
     */
    public static ModuleListReq make(ListArg listArg) {
        IPort port = PortUtil.getByPort(listArg.getPort());
        if (port == null) return null;

        // A null or empty view id is replaced by the port's default and written back into listArg
        // itself, so the caller's ListArg keeps that default afterwards.
        if (TextUtils.isEmpty(listArg.getViewId())) {
            listArg.setViewId(port.defaultViewId());
        }
        ModuleListReq listReq = new ModuleListReq(port.listCmd());
        listReq.setModuleId(listArg.getId());
        // moduleType takes the port key rather than a separate type value.
        listReq.setModuleType(listArg.getPort());
        listReq.setTemplateVersion(port.listTemplateVersion());
        // A request from make always starts on the first page; callers move forward with
        // setPageNo.
        listReq.setPageNo(1);
        listReq.setViewId(listArg.getViewId());
        listReq.applyType = listArg.getViewId();
        listReq.setFilters(listArg.getFilters());
        listReq.setOrderField(listArg.getOrderField());
        return listReq;
    }

    private static ModuleListReq make(ListArg listArg, String keyword) {
        ModuleListReq listReq = make(listArg);
        listReq.setSearchKey(keyword);
        return listReq;
    }
}
