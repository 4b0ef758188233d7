package com.cyrovio.ui.home;

/**
 * 首页子页面切换：0 待办，1 图表
 */
public interface OnChildPageListener {

    void onChildPageClick(int childPage);
}
