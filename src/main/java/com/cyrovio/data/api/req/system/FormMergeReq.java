/*
 * Builds the sys_formmerge request. It carries a field name and value, the first table name, a
 * show type, a module type, the list of merge field ids and paging values.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

import java.util.List;

public class FormMergeReq extends BaseRequest {
    private static final String command = "sys_formmerge";
    @SerializedName("fieldName")
    public String fieldName;
    @SerializedName("fieldVal")
    public String fieldVal;
    @SerializedName("firstTableName")
    public String firstTableName;
    @SerializedName("showType")
    public String showType;
    @SerializedName("moduleType")
    public String moduleType;
    /**
     * Stored by reference, so changes to the caller's list before serialization are sent. Gson
     * writes the list as a JSON array.
     */
    @SerializedName("mergeFieldIds")
    public List<String> fieldIdList;
    /**
     * pageNo goes out as currentPage and pageSize as limit. For example, page 2 with 20 rows sends
     * currentPage 2 and limit 20.
     */
    @SerializedName("currentPage")
    public int pageNo;
    @SerializedName("limit")
    public int pageSize;
    @SerializedName("isFirst")
    public int isFirst;

    public FormMergeReq(String fieldName, String fieldVal, String firstTableName, String showType, String moduleType, 
                        List<String> fieldIdList, int pageNo, int pageSize, int isFirst) {
        super(command);
        this.fieldName = fieldName;
        this.fieldVal = fieldVal;
        this.firstTableName = firstTableName;
        this.showType = showType;
        this.moduleType = moduleType;
        this.fieldIdList = fieldIdList;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.isFirst = isFirst;
    }
}
