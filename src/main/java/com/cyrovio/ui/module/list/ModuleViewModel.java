/*
 * Pages through one module's records. Each page request is built from the current ListArg and
 * loaded from ModuleService, and every page then passes through handlePageData, which captures the
 * filter groups once. Sorting rewrites the order held in that ListArg and restarts paging, so
 * setListArg must run before sort.
 */
package com.cyrovio.ui.module.list;

import android.arch.lifecycle.MutableLiveData;

import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.data.api.req.module.ModuleListReq;
import com.cyrovio.data.api.rsp.model.list.UiListData;
import com.cyrovio.data.model.Filter;
import com.cyrovio.data.model.ListArg;
import com.cyrovio.data.service.module.ModuleService;
import com.cyrovio.page.PageViewModel;
import com.cyrovio.utils.AppConstants;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * 模块列表：分页加载一个模块的记录，带排序与筛选项
 *
 * <p>One instance is shared by the list activity, its list fragment and the filter sheet.
 */
public class ModuleViewModel extends PageViewModel<UiListData.RowData, UiListData, ModuleListReq> {

    /**
     * Order field for sorting by name.
     */
    private static final String NAME_ORDER = "name";

    @Inject
    ModuleService service;

    private ListArg listArg;

    private MutableLiveData<List<Filter>> filterList = new MutableLiveData<>();

    @Inject
    public ModuleViewModel() {
    }

    public void setListArg(ListArg listArg) {
        this.listArg = listArg;
    }

    public ListArg getListArg() {
        return listArg;
    }

    /**
     * 筛选项，列表首次加载后填入
     */
    public MutableLiveData<List<Filter>> getFilterList() {
        return filterList;
    }

    /**
     * 按AppConstants.SORT_ID中的一种排序，并从第一页重新加载
     */
    public void sort(int sort) {
        // Example: MODIFIED_TIME_SORT sets the modified-time order and NAME_SORT orders by the
        // name field. Any other value, including an unknown one, falls back to creation-time
        // order.
        if (sort == AppConstants.MODIFIED_TIME_SORT) {
            listArg.setModifiedTimeOrder();
        } else if (sort == AppConstants.NAME_SORT) {
            listArg.setOrderField(NAME_ORDER);
        } else {
            listArg.setCreateTimeOrder();
        }
        refresh();
    }

    @Override
    protected ModuleListReq createPageReq() {
        // Built anew for every page, so an order set by sort applies to every page loaded after
        // it.
        return ModuleListReq.make(listArg);
    }

    @Override
    protected Single<UiListData> loadPageData(ModuleListReq pageReq) {
        return service.loadList(pageReq);
    }

    /**
     * The filter groups come with the list; they are taken once, from the first page that has
     * them.
     */
    @Override
    protected void handlePageData(UiListData pageData) {
        // A null or empty list sets nothing and is checked again on the next page. Once filterList
        // is set, later pages never replace it and FILTER_READY is not posted again.
        if (filterList.getValue() == null && pageData.filterList != null && !pageData.filterList.isEmpty()) {
            filterList.setValue(pageData.filterList);
            setNavigate(Navigate.create(ActionEnum.FILTER_READY));
        }
    }
}
