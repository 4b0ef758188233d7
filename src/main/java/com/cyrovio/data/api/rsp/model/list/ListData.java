/*
 * Gson model of one page of a paged list reply: paging numbers under renamed JSON keys, plus the
 * page's records as string maps.
 */
package com.cyrovio.data.api.rsp.model.list;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * 列表实例数据：一页记录及分页信息
 */
public class ListData {

    /**
     * Each paging field takes its value from the key in its annotation, not from its own name.
     */
    @SerializedName("currentPage")
    private int pageNo;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("pages")
    private int totalPage;

    @SerializedName("total")
    private int totalSize;

    /**
     * Each record maps property name to its value.
     */
    @SerializedName("list")
    private List<LinkedTreeMap<String, String>> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalSize() {
        return totalSize;
    }

    /**
     * Gson's LinkedTreeMap keeps each record's keys in the order the JSON listed them.
     */
    public List<LinkedTreeMap<String, String>> getList() {
        return list;
    }
}
