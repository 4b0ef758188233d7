/*
 * Drives a paged list. refresh creates a fresh request and loads page one, and loadMore asks for
 * the page after the last response. One shared observer merges every result into contentList and
 * publishes it through dataList. The last response is kept in pageData to answer canLoadMore and
 * pick the next page number, and navigation events report the end of the list or a failed load.
 * The refresh flag is raised only by refresh and lowered by either outcome.
 */
package com.cyrovio.page;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;

import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.base.reactivex.SingleDataObserver;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.data.api.req.PageReq;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public abstract class PageViewModel<T, P extends PageData<T>, R extends PageReq> extends BaseViewModel {
    private MutableLiveData<List<T>> dataList = new MutableLiveData<>();
    private ObservableBoolean refresh = new ObservableBoolean(false);
    private List<T> contentList = new ArrayList<>();
    protected R pageReq;
    private P pageData;

    protected abstract R createPageReq();

    /**
     * 处理分页数据
     *
     * @param pageData 处理分页数据
     */
    protected void handlePageData(P pageData) {

    }

    public MutableLiveData<List<T>> getDataList() {
        return dataList;
    }

    /**
     * 初始化已加载的数据，内部使用
     *
     * @param datas 当前已加载的所有数据
     */
    protected final void initContentList(List<T> datas) {
        contentList.addAll(datas);
        dataList.setValue(contentList);
    }

    public ObservableBoolean getRefresh() {
        return refresh;
    }

    public List<T> getContentList() {
        return contentList;
    }

    /**
     * 加载列表数据
     *
     * @param pageReq 分页请求参数
     * @return 分页数据
     */
    protected abstract Single<P> loadPageData(R pageReq);

    private SingleDataObserver<P> loadingObserver = new SingleDataObserver<P>(this) {
        @Override
        public void onSuccess(P requestData) {
            super.onSuccess(requestData);
            refresh.set(false);
            pageData = requestData;
            // Page one starts a new list instead of clearing the old one, so a list already handed
            // to observers is not changed in place. Later pages append: for example, 20 items on
            // page one and then 20 on page two give a size of 40.
            if (requestData.pageNo == 1) {
                contentList = new ArrayList<>();
            }

            if (requestData.getData() != null) {
                contentList.addAll(requestData.getData());
                dataList.setValue(contentList);
            }
            pageData.setDataSize(contentList.size());
            //子类处理其他事务
            handlePageData(requestData);

            if (!pageData.canLoadMore()) {
                setNavigate(Navigate.create(ActionEnum.LIST_LOAD_END));
            }
            // The items are already copied into contentList, so the kept response carries only
            // paging state.
            pageData.setData(null);//加载后数据再清空
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            setNavigate(Navigate.create(ActionEnum.LIST_LOAD_ERROR));
            refresh.set(false);
        }
    };

    public boolean canLoadMore() {
        if (pageData == null) {
            return false;
        }
        return pageData.canLoadMore();
    }

    /**
     * 加载更多数据
     */
    public void loadMore() {
        if (pageData != null) {
            // Only refresh assigns pageReq, so refresh must run before the first loadMore. The
            // same request object is reused with its page number advanced.
            pageReq.setPageNo(pageData.pageNo + 1);
        }
        loadData();
    }

    public void refresh() {
        pageReq = createPageReq();
        refresh.set(true);
        loadData();
    }

    private void loadData() {
        loadPageData(pageReq).subscribe(loadingObserver);
    }
}
