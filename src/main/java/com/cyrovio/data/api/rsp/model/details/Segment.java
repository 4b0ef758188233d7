/*
 * One tab of a details form: its id, show flag, title from boardTitleOnly, and field sets from
 * fieldSet.
 */
package com.cyrovio.data.api.rsp.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Segment {
    public String id;
    public boolean show;//是否展示
    @SerializedName("boardTitleOnly")
    public String title;//tab 标题
    @SerializedName("fieldSet")
    public List<FieldSet> fieldSetList;//字段列表
}
