/*
 * Holds the tabs, button permissions and title for a detail page, with no annotations.
 */
package com.cyrovio.data.api.rsp.model.details;

import java.util.List;

public class UIDetailData {
    public List<Segment> segments;//tab 及 tab下的字段
    public List<Permission> permissions;//页面上的按钮权限
    public String title;
}
