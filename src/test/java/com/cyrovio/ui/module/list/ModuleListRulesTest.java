/*
 * Checks the requests that a module list builds, both through ModuleListReq.make directly and
 * through ModuleViewModel paging. The view model talks to an anonymous ModuleService that answers
 * each page from a record count. That service appends every request to sent, and last() reads the
 * newest, so each assertion looks at what the view model asked for after a call. Its filter groups
 * come from the mutable field filterGroups, so a test can change the answer between calls.
 */
package com.cyrovio.ui.module.list;

import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.data.api.req.module.DicFilter;
import com.cyrovio.data.api.req.module.ModuleListReq;
import com.cyrovio.data.api.rsp.model.details.UIDetailData;
import com.cyrovio.data.api.rsp.model.list.UiListData;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.data.model.Filter;
import com.cyrovio.data.model.ListArg;
import com.cyrovio.data.service.module.ModuleService;
import com.cyrovio.utils.AppConstants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * What a module's list asks the server for: the module's command, view, order and filters, from
 * the first page on after each sort choice, the next page on loading more, and the filter groups
 * that come with the first page.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleListRulesTest {

    /**
     * Rebuilt in setUp for every test from a module with id m_cust and port bh_customer.
     */
    private ListArg customers;
    /**
     * Every request the service received, in order. JUnit makes a new instance for each test, so
     * this starts empty each time.
     */
    private final List<ModuleListReq> sent = new ArrayList<>();

    @Before
    public void setUp() {
        Module module = new Module();
        module.setId("m_cust");
        module.setPort("bh_customer");
        module.setName("客户");
        customers = ListArg.fromModule(module);
    }

    @Test
    public void requestCarriesModuleViewOrderAndFilters() {
        DicFilter level = new DicFilter();
        level.filterId = "level";
        level.values = Collections.singletonList("1");
        // One dictionary filter with a single value.
        customers.setFilters(Collections.singletonList(level));

        ModuleListReq req = ModuleListReq.make(customers);
        // The module's default view is taken when the list has none, and kept for later pages.
        assertEquals("view_cust_all", customers.getViewId());
        // Serialised with Gson so the wire names themselves are checked, not the getters.
        JsonObject json = new Gson().toJsonTree(req).getAsJsonObject();
        assertEquals("cust_list", json.get("requestcommand").getAsString());
        assertEquals("m_cust", json.get("moduleId").getAsString());
        assertEquals("bh_customer", json.get("moduleType").getAsString());
        assertEquals("view_cust_all", json.get("viewId").getAsString());
        // applyType carries the same view id as viewId.
        assertEquals("view_cust_all", json.get("applyType").getAsString());
        assertEquals("createdTime", json.get("orderField").getAsString());
        assertEquals(1, json.get("currentPage").getAsInt());
        // The filter's filterId goes out as dicPojoName in the dicSearch array.
        assertEquals("level", json.getAsJsonArray("dicSearch").get(0).getAsJsonObject().get("dicPojoName").getAsString());

        ListArg unknown = new ListArg();
        unknown.setPort("no_such_module");
        // A port that matches no known module gives no request at all (null).
        assertNull(ModuleListReq.make(unknown));
    }

    @Test
    public void sortChoiceReloadsFromTheFirstPageAndMoreLoadsTheNext() {
        // 120 records, with pages of 50 as the size checks below show: page 1 is rows 0–49, page 2
        // is rows 50–99.
        ModuleViewModel list = listOf(120);
        list.sort(AppConstants.NAME_SORT);
        assertEquals(1, last().getPageNo());
        assertEquals("name", last().getOrderField());
        // 50 rows, so a sort loads only the first page.
        assertEquals(50, list.getContentList().size());

        list.loadMore();
        assertEquals(2, last().getPageNo());
        assertEquals("name", last().getOrderField());
        // 100 = 50 + 50: loading more appends the next page to the rows already shown.
        assertEquals(100, list.getContentList().size());

        list.sort(AppConstants.MODIFIED_TIME_SORT);
        assertEquals(1, last().getPageNo());
        assertEquals("modifiedTime", last().getOrderField());
        // A new sort goes back to page 1 and replaces the 100 loaded rows with 50.
        assertEquals(50, list.getContentList().size());

        list.sort(AppConstants.CREATE_TIME_SORT);
        assertEquals("createdTime", last().getOrderField());
    }

    @Test
    public void filterGroupsAreTakenFromTheFirstPageThatHasThem() {
        // 60 records, so a second page exists holding rows 50–59.
        ModuleViewModel list = listOf(60);
        List<Filter> groups = Collections.singletonList(new Filter());
        // Set before the first load so the first page carries these groups.
        filterGroups = groups;
        list.sort(AppConstants.CREATE_TIME_SORT);
        assertSame(groups, list.getFilterList().getValue());
        assertEquals(ActionEnum.FILTER_READY, list.getObservableNavigate().getValue().getAction());

        filterGroups = Collections.singletonList(new Filter());
        list.loadMore();
        // The second page carries a different list, but the view model keeps the first one;
        // assertSame checks it is the same instance.
        assertSame(groups, list.getFilterList().getValue());
    }

    /**
     * The service reads this at each answer, so changing it between calls changes only the next
     * page.
     */
    private List<Filter> filterGroups;

    /** A list over a module of that many records, answered page by page as the server pages. */
    private ModuleViewModel listOf(int total) {
        ModuleViewModel list = new ModuleViewModel();
        list.service = new ModuleService() {
            @Override
            public Single<UiListData> loadList(ModuleListReq req) {
                sent.add(req);
                UiListData page = new UiListData();
                page.pageNo = req.getPageNo();
                page.pageSize = req.getPageSize();
                page.totalSize = total;
                List<UiListData.RowData> rows = new ArrayList<>();
                // Rows for the asked page only. For example, page 2 at size 50 with 60 records
                // runs i from 50 to min(60, 100) = 60, giving 10 rows.
                for (int i = (req.getPageNo() - 1) * req.getPageSize(); i < Math.min(total, req.getPageNo() * req.getPageSize()); i++) {
                    UiListData.RowData row = new UiListData.RowData();
                    row.id = "cust" + i;
                    rows.add(row);
                }
                page.setData(rows);
                page.filterList = filterGroups;
                return Single.just(page);
            }

            @Override
            public Single<UIDetailData> loadDetail(ListArg listArg, String id) {
                // The other service methods throw, so a test fails if list loading calls any of
                // them.
                throw new UnsupportedOperationException();
            }

            @Override
            public Single<Boolean> loadDetailTemplate(ListArg listArg) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Single<UIDetailData> loadEmptyDetail(ListArg listArg) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Single<List<Module>> loadRelatedModule(String relatedType, String relatedModuleId, String moduleId) {
                throw new UnsupportedOperationException();
            }
        };
        // The service is set before setListArg, so anything the list calls from then on reaches
        // the recording service.
        list.setListArg(customers);
        return list;
    }

    private ModuleListReq last() {
        // Throws if no request has been sent yet.
        return sent.get(sent.size() - 1);
    }
}
