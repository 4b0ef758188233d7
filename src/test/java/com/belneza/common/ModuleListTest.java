/*
 * Tests the module list screen through the customer list and one clue list. openCustomers signs in
 * and sets the list field, which shown and titles read. The tests that switch the view, change the
 * offered filters or sort each sign in as a user the other customer tests do not use. Popups
 * opened from the toolbar are reached with SignIn.popup, and their rows are clicked through
 * clickRow.
 */
package com.belneza.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

/** The module list (ListParseData): rows from the list template, search, filters, views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ModuleListTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    /**
     * The screen under test, set by openCustomers or from a kept controller. titles and shown read
     * it, so it must be set before they are called.
     */
    private Activity list;

    /** Logs in and opens the customer list; each user keeps the view last chosen in a list. */
    private void openCustomers(String phone) throws Exception {
        SignIn.as(phone);
        list = SignIn.openList("bh_customer", "m_cust", "客户");
    }

    @Test
    public void customerListShowsTheCustomers() throws Exception {
        openCustomers("13800000001");
        // The row is scrolled into view first. Its title joins the name and the level with " | ".
        SignIn.scrollTo(list, "北京星辰科技有限公司");
        assertNotNull(SignIn.waitForText(list, "北京星辰科技有限公司 | 重点客户", 5000));
        assertNotNull(SignIn.withText(list.getWindow().getDecorView(), "北京市海淀区中关村大街1号"));
    }

    @Test
    public void searchShowsTheMatchingRowsOnly() throws Exception {
        openCustomers("13800000001");
        list.findViewById(R.id.public_pool_ll_search).performClick();
        EditText search = (EditText) list.findViewById(R.id.et_public_pool_search);
        search.setText("星辰");
        // The search runs as if the keyboard's search key were pressed, with no button involved.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.pump(1500);
        assertNotNull(shown("北京星辰科技有限公司"));
        assertNull(shown("广州华南制造集团"));
    }

    @Test
    public void filtersOfTwoFieldsApplyTogether() throws Exception {
        openCustomers("13800000001");
        list.findViewById(R.id.public_pool_ll_screening).performClick();
        Host.pump(300);
        View popup = SignIn.popup();
        // IT is picked among one field's values, then 客户级别 is opened and 重点客户 picked. Only the
        // customer matching both stays.
        clickRow(popup, "IT");
        clickRow(popup, "客户级别");
        clickRow(popup, "重点客户");
        popup.findViewById(R.id.sort_ok).performClick();
        Host.pump(1500);
        assertNotNull(shown("北京星辰科技有限公司"));
        assertNull(shown("上海优品零售连锁"));
        assertNull(shown("广州华南制造集团"));
    }

    @Test
    public void filtersChosenForTheListAreTheOnesOffered() throws Exception {
        // This user's offered filters are changed: 添加筛选 starts the choice screen, where 行业 is
        // clicked before committing.
        openCustomers("13800000004");
        list.findViewById(R.id.public_pool_ll_screening).performClick();
        Host.pump(300);
        clickRow(SignIn.popup(), "添加筛选");
        Intent toChoice = Host.nextStarted(3000);
        Activity choice = Host.start(toChoice);
        Host.pump(500);
        clickRow(choice.getWindow().getDecorView(), "行业");
        choice.findViewById(R.id.custom_sort_commit1).performClick();
        assertTrue(choice.isFinishing());
        // The choice's result is handed back by hand. Afterwards the popup offers 客户级别 but no
        // longer 行业.
        shadowOf(list).receiveResult(toChoice, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        Host.pump(300);
        View popup = SignIn.popup();
        assertNotNull(SignIn.withText(popup, "客户级别"));
        assertNull(SignIn.withText(popup, "行业"));
    }

    @Test
    public void chosenViewShowsItsRows() throws Exception {
        openCustomers("13800000002");
        list.findViewById(R.id.topview1_title_p).performClick();
        Host.pump(300);
        View popup = SignIn.popup();
        ((View) SignIn.withText(popup, "    客户视图").getParent()).performClick();
        Host.pump(200);
        SignIn.withText(popup, "我负责的客户").performClick();
        Host.pump(1500);
        assertNotNull(SignIn.withText(list.getWindow().getDecorView(), "我负责的客户"));
        assertNotNull(shown("北京星辰科技有限公司"));
        assertNull(shown("上海优品零售连锁"));
    }

    @Test
    public void sortByNameGroupsByLetterAndByCreationPutsNewestFirst() throws Exception {
        openCustomers("13800000003");
        list.findViewById(R.id.public_pool_ll_sort).performClick();
        SignIn.popup().findViewById(R.id.bt_sortbyname).performClick();
        Host.pump(1500);
        List<String> titles = titles();
        // Sorted by name, the rows follow the initial letters B, G and S of the names' pinyin, and
        // the letter side bar is shown.
        assertTrue(titles.indexOf("北京星辰科技有限公司 | 重点客户") < titles.indexOf("广州华南制造集团 | 普通客户"));
        assertTrue(titles.indexOf("广州华南制造集团 | 普通客户") < titles.indexOf("上海优品零售连锁 | 一般客户"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.sidrbar).getVisibility());
        list.findViewById(R.id.public_pool_ll_sort).performClick();
        SignIn.popup().findViewById(R.id.bt_sortbycreate).performClick();
        Host.pump(1500);
        titles = titles();
        // Sorted by creation, the order turns round: 上海优品零售连锁 comes first as the newest and
        // 北京星辰科技有限公司 last.
        assertTrue(titles.indexOf("上海优品零售连锁 | 一般客户") < titles.indexOf("广州华南制造集团 | 普通客户"));
        assertTrue(titles.indexOf("广州华南制造集团 | 普通客户") < titles.indexOf("北京星辰科技有限公司 | 重点客户"));
    }

    @Test
    public void recordSavedFromTheListShowsWhenTheListIsBack() throws Exception {
        SignIn.as("13800000004");
        // startKept keeps the controller so the test can leave the clue list and come back, and
        // the list view is awaited for up to 5 s.
        ActivityController<? extends Activity> kept = SignIn.startKept(SignIn.listIntent("bh_clue", "m_clue", "线索"));
        list = kept.get();
        Host.waitFor(list, R.id.public_pool_xListView, 5000);
        Host.pump(500);
        SignIn.create(list, "姓名", "回到列表线索", "公司名称", "宁波港湾贸易");
        // Stopping and restarting the list stands for coming back to it, and the clue saved in the
        // meantime must then be listed.
        kept.pause().stop();
        kept.restart().start().resume();
        Host.pump(1500);
        assertNotNull(shown("回到列表线索"));
    }

    /** The row titles in the list's order, from its adapter. */
    private List<String> titles() {
        ListView rows = (ListView) list.findViewById(R.id.public_pool_xListView);
        List<String> titles = new ArrayList<>();
        // Only Map items give titles, and any other item the adapter holds is skipped. At least
        // three are required because the sort test compares three customers.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof Map) {
                titles.add(String.valueOf(((Map<?, ?>) row).get("title")));
            }
        }
        assertTrue(titles.size() >= 3);
        return titles;
    }

    private View shown(String text) {
        return SignIn.containing(list.getWindow().getDecorView(), text);
    }

    /**
     * Pumps 200 ms before looking up the text, so the popup has filled, and 200 ms after the
     * click, so the click has taken effect. The click goes to the row around the text, not to the
     * text itself.
     */
    private static void clickRow(View popup, String text) {
        Host.pump(200);
        View v = SignIn.withText(popup, text);
        assertNotNull("popup shows " + text, v);
        SignIn.rowOf(v).performClick();
        Host.pump(200);
    }
}
