/*
 * Drives a PageViewModel subclass whose loader serves numbered string rows, two to a page, from an
 * in-memory total. After each refresh and loadMore it checks what the model publishes: the data
 * list, canLoadMore, the navigate action, the refresh flag and the throwable. The fake records
 * every page number it is asked for, so a test can see which page each call requested. The loads
 * return Single.just or Single.error, and the assertions run right after each call.
 */
package com.cyrovio.page;

import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.data.api.req.PageReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Paging of the module lists: a refresh starts again at page 1, loading more asks for the next
 * page and appends it, and the list reports its end once every row the server counts is held.
 */
@RunWith(RobolectricTestRunner.class)
public class PageViewModelTest {

    /**
     * The page size always reads 2 and setPageSize ignores its argument, so the fake's row
     * arithmetic cannot be thrown off.
     */
    static class Req implements PageReq {
        int pageNo = 1;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return 2;
        }

        public void setPageSize(int pageSize) {
        }
    }

    /** Serves rows "r1".."r{total}" two per page; a null total fails the load. */
    static class Model extends PageViewModel<String, PageData<String>, Req> {
        /**
         * The row count the fake reports as totalSize. Tests change it between calls, and null
         * makes the next load fail.
         */
        Integer total = 3;
        /**
         * The page numbers, in the order loadPageData was called.
         */
        final List<Integer> asked = new ArrayList<>();

        @Override
        protected Req createPageReq() {
            return new Req();
        }

        @Override
        protected Single<PageData<String>> loadPageData(Req req) {
            asked.add(req.getPageNo());
            if (total == null) {
                return Single.error(new RuntimeException("offline"));
            }
            PageData<String> page = new PageData<>();
            page.pageNo = req.getPageNo();
            page.pageSize = 2;
            page.totalSize = total;
            List<String> rows = new ArrayList<>();
            // Rows for page p run from (p-1)*2+1 to min(total, p*2). With total 3, page 1 gives r1
            // and r2, and page 2 gives r3 alone.
            for (int i = (req.getPageNo() - 1) * 2 + 1; i <= Math.min(total, req.getPageNo() * 2); i++) {
                rows.add("r" + i);
            }
            page.setData(rows);
            return Single.just(page);
        }
    }

    @Test
    public void refreshThenLoadMoreAppendsUntilEnd() {
        Model model = new Model();
        model.refresh();
        assertEquals(Arrays.asList("r1", "r2"), model.getDataList().getValue());
        // Two of the three rows are held, so more can be loaded, and no navigate action has been
        // published yet.
        assertTrue(model.canLoadMore());
        assertNull(model.getObservableNavigate().getValue());
        assertFalse(model.getRefresh().get());

        model.loadMore();
        // loadMore asked for page 2, the page after the one refresh loaded, and appended its
        // single row.
        assertEquals(Arrays.asList(1, 2), model.asked);
        assertEquals(Arrays.asList("r1", "r2", "r3"), model.getDataList().getValue());
        // With all 3 counted rows held, canLoadMore turns false and LIST_LOAD_END is published.
        assertFalse(model.canLoadMore());
        assertEquals(ActionEnum.LIST_LOAD_END, model.getObservableNavigate().getValue().getAction());

        // A later refresh asks for page 1 again, seen as the third entry of asked, and replaces
        // the list instead of appending to it.
        model.total = 1;
        model.refresh();
        assertEquals(Arrays.asList("r1"), model.getDataList().getValue());
        assertEquals(1, (int) model.asked.get(2));
    }

    @Test
    public void failedLoadReportsErrorAndStopsRefreshing() {
        Model model = new Model();
        // A null total makes loadPageData return Single.error, so this refresh fails.
        model.total = null;
        model.refresh();
        assertFalse(model.getRefresh().get());
        assertEquals(ActionEnum.LIST_LOAD_ERROR, model.getObservableNavigate().getValue().getAction());
        assertEquals("offline", model.getObservableThrowable().getValue().getMessage());
        assertFalse(model.canLoadMore());
    }
}
