package com.cyrovio.page;

import java.util.List;

/**
 * 分页数据
 *
 * @param <T> 每行数据的类型
 */
public class PageData<T> {

    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalSize;

    protected List<T> data;

    /**
     * 当前已加载的数据条数
     */
    private int dataSize;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    /**
     * More can be loaded while fewer rows are held than the server counts. Example: totalSize
     * 120, pageSize 50, after page 2 dataSize is 100, so page 3 may load.
     */
    public boolean canLoadMore() {
        return dataSize < totalSize;
    }
}
