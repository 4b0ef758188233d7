package com.cyrovio.ui.base.adapter;

/**
 * 列表加载更多的回调
 */
public interface LoadMoreListener {

    /**
     * 是否还有更多数据
     */
    boolean canLoadMore();

    /**
     * 全部加载后是否显示"已加载全部"
     */
    boolean showEnd();

    /**
     * 加载下一页
     */
    void loadMore();
}
