/*
 * Drives the customer details screen end to end through the SignIn and Host helpers. Each test
 * first calls SignIn.as with a user's phone number, opens the customer list with openList, opens a
 * row by its title with openRow, then taps views and reads detail items by their labels with
 * field. A screen started by a tap is taken with Host.nextStarted and launched with Host.start. A
 * result returned by a child screen is handed back with receiveResult, because Robolectric does
 * not deliver it on its own. Tests that change data first create their own record under a name no
 * other test here uses, then reopen it from a fresh list to read what was stored.
 */
package com.belneza.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belneza.Wlist.CommentTextView;
import com.belneza.newface.MessageInputLayout;
import com.belneza.tools.MultiDirectionSlidingDrawer;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fixed 360 by 640 dp xhdpi screen gives every run the same view sizes, which the pixel
 * offsets passed to swipe rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ModuleDetailsTest {

    @After
    public void closeScreens() {
        // Runs after every test, passed or failed, so the next test does not start among this
        // one's screens.
        SignIn.closeAll();
    }

    @Test
    public void rowOpensTheCustomersDetails() throws Exception {
        SignIn.as("13800000001");
        // The name, address and owner checked here come from a record already in the data, not one
        // created by the test.
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "北京星辰科技有限公司");
        assertEquals("北京星辰科技有限公司", ((TextView) details.findViewById(R.id.personal_details_name)).getText().toString());
        assertEquals("北京市海淀区中关村大街1号", SignIn.field(details, "地址").getContent());
        assertEquals("李娜", SignIn.field(details, "负责人").getContent());
    }

    @Test
    public void pullDownOpensTheMorePanelAndSwipeLeftTheRelationDrawer() throws Exception {
        SignIn.as("13800000001");
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "北京星辰科技有限公司");
        View scroll = details.findViewById(R.id.listScrollView);
        View more = details.findViewById(R.id.ll_more_personal_details);
        MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) details.findViewById(R.id.main_drawer1);
        // The horizontal swipe comes first, while the more panel is still hidden. The drawer is
        // then closed and given 1000 ms so its animation ends before the vertical pull.
        swipe(scroll, -400, 0);
        assertTrue("a swipe to the left opens the relation drawer", drawer.isOpened());
        drawer.animateClose();
        Host.pump(1000);
        assertEquals(View.GONE, more.getVisibility());
        // The pull starts 10 px below the scroll view's top, so it counts as a pull down from the
        // top, which shows the panel.
        swipe(scroll, 0, 400);
        assertEquals("a pull down at the top opens the panel", View.VISIBLE, more.getVisibility());
    }

    /** A finger moved across the view, starting from its middle, by dx and dy pixels. */
    private static void swipe(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The finger starts at the horizontal centre but only 10 px below the top edge, so a
        // downward pull begins at the top of the view.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 10;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // There is one move halfway along, 50 ms after the down, then the up at the full offset 50
        // ms later. For dx of -400 the move lands at x-200 and the up at x-400.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // The pump lets the resulting animation or panel change finish before the caller checks
        // it.
        Host.pump(1000);
    }

    @Test
    public void editSavesTheChangedField() throws Exception {
        SignIn.as("13800000001");
        Activity list = SignIn.openList("bh_customer", "m_cust", "客户");
        SignIn.create(list, "客户名称", "编辑测试客户", "备注", "旧备注");
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "编辑测试客户");
        // The edit action is found by its text anywhere in the window, not by id.
        SignIn.tap(SignIn.withText(details.getWindow().getDecorView(), "编辑"));
        SignIn.field(details, "备注").getEt_content_DetailsModelItem().setText("新备注");
        // Tapping the level item opens a dialog of its options, and the latest dialog is searched
        // for the option to choose.
        SignIn.field(details, "客户级别").findViewById(R.id.all_P_model).performClick();
        Host.pump(300);
        SignIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重点客户").performClick();
        details.findViewById(R.id.edit_save).performClick();
        // until polls the condition for up to 10000 ms, waiting for the details screen to finish
        // once the save is done.
        assertTrue("the details close once saved", SignIn.until(details::isFinishing, 10000));
        // Both the note and the level are read back through a freshly opened list and row, so the
        // check sees what was stored rather than the edited screen.
        Activity again = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "编辑测试客户");
        assertEquals("新备注", SignIn.field(again, "备注").getContent());
        assertEquals("重点客户", SignIn.field(again, "客户级别").getContent());
    }

    @Test
    public void deleteRemovesTheRecord() throws Exception {
        SignIn.as("13800000001");
        Activity list = SignIn.openList("bh_customer", "m_cust", "客户");
        SignIn.create(list, "客户名称", "删除测试客户");
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "删除测试客户");
        SignIn.tap(SignIn.withText(details.getWindow().getDecorView(), "删除"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // bt2 is the confirming button of the delete dialog.
        confirm.findViewById(R.id.bt2_dialog_personal_details).performClick();
        // Waits up to 5 s of wall time, pumping 50 ms at a time, for the details to close after
        // the delete.
        long end = System.currentTimeMillis() + 5000;
        while (!details.isFinishing() && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        assertTrue(details.isFinishing());
        Activity again = SignIn.openList("bh_customer", "m_cust", "客户");
        // withText returns null when the deleted name appears in no row of a freshly opened list.
        assertNull(SignIn.withText(again.getWindow().getDecorView(), "删除测试客户"));
    }

    @Test
    public void commentIsCountedAndListed() throws Exception {
        SignIn.as("13800000001");
        SignIn.create(SignIn.openList("bh_customer", "m_cust", "客户"), "客户名称", "评论测试客户");
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "评论测试客户");
        details.findViewById(R.id.iv_comment).performClick();
        // The comment icon starts the input screen. Its intent is taken within 3000 ms and the
        // screen is started by hand.
        Intent toInput = Host.nextStarted(3000);
        Activity input = Host.start(toInput);
        // The input field is reached through a static getter of MessageInputLayout, not through
        // the input screen.
        MessageInputLayout.getEt_sendmessage().setText("请尽快回访");
        SignIn.withText(input.getWindow().getDecorView(), "发送").performClick();
        long end = System.currentTimeMillis() + 5000;
        while (!input.isFinishing() && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        assertTrue(input.isFinishing());
        // The input's result code and intent are handed back to the details screen, which then
        // counts one comment.
        shadowOf(details).receiveResult(toInput, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals("1", ((TextView) details.findViewById(R.id.comment_num)).getText().toString());
        // Tapping the count opens the comment list, where the sent text must appear within 3000
        // ms.
        details.findViewById(R.id.comment_num).performClick();
        Activity comments = Host.start(Host.nextStarted(3000));
        assertNotNull(SignIn.waitForText(comments, "请尽快回访", 3000));
    }

    @Test
    public void relatedModuleListsTheRecordsOfTheRecord() throws Exception {
        SignIn.as("13800000001");
        // the user has let the app read the storage, which the related list asks for
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "北京星辰科技有限公司");
        View related = SignIn.waitForText(details, "联系人", 3000);
        assertNotNull(related);
        ((View) related.getParent()).performClick();
        Intent next = Host.nextStarted(3000);
        Activity contacts = Host.start(next);
        Host.pump(1500);
        // The related contacts list shows 陈明 but not 刘芳, so it is narrowed to this record.
        assertNotNull(SignIn.containing(contacts.getWindow().getDecorView(), "陈明"));
        assertNull(SignIn.containing(contacts.getWindow().getDecorView(), "刘芳"));
    }

    @Test
    public void praiseIsCountedAndFollowIsSwitched() throws Exception {
        SignIn.as("13800000001");
        SignIn.create(SignIn.openList("bh_customer", "m_cust", "客户"), "客户名称", "点赞测试客户");
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "点赞测试客户");
        TextView praises = (TextView) details.findViewById(R.id.praise_num);
        // A new record starts with no praises, and one tap on the praise icon makes the count 1.
        assertEquals("0", praises.getText().toString());
        details.findViewById(R.id.iv_praise).performClick();
        Host.pump(1000);
        assertEquals("1", praises.getText().toString());
        // the screen takes one tap on follow every two seconds
        SignIn.later(2000);
        details.findViewById(R.id.like).performClick();
        Host.pump(1000);
        // The toast tells which way follow was switched: 已关注 after the first tap and 取消关注 after
        // the second.
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        Activity again = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "点赞测试客户");
        // The praise count is read again from a fresh details screen, so it comes from the stored
        // record.
        assertEquals("1", ((TextView) again.findViewById(R.id.praise_num)).getText().toString());
        SignIn.later(2000);
        again.findViewById(R.id.like).performClick();
        Host.pump(1000);
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        SignIn.later(2000);
    }

    @Test
    public void followUpCreatedFromTheRecordPointsAtIt() throws Exception {
        SignIn.as("13800000001");
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "上海优品零售连锁");
        // The floating button offers, as a dialog, the modules a follow-up can be created in.
        details.findViewById(R.id.fab).performClick();
        Host.pump(500);
        Dialog modules = ShadowDialog.getLatestDialog();
        // itemOf turns the label into the list item around it, and that item is what gets clicked.
        SignIn.itemOf(SignIn.withText(modules.getWindow().getDecorView(), "拜访")).performClick();
        Activity form = Host.start(Host.nextStarted(3000));
        Host.pump(1000);
        // The new visit form arrives with its customer field already filled with the record it
        // came from.
        assertEquals("上海优品零售连锁", SignIn.field(form, "拜访客户").getContent());
        SignIn.field(form, "拜访主题").getEt_content_DetailsModelItem().setText("跟进拜访");
        SignIn.save(form);
        assertTrue(form.isFinishing());
        // once saved, the form shows the record's visits
        Activity visits = Host.start(Host.nextStarted(3000));
        Host.pump(1000);
        assertNotNull(SignIn.containing(visits.getWindow().getDecorView(), "跟进拜访"));
        assertNull(SignIn.containing(visits.getWindow().getDecorView(), "方案演示"));
    }

    @Test
    public void fieldTappedInTheDetailsIsSavedAlone() throws Exception {
        SignIn.as("13800000001");
        SignIn.create(SignIn.openList("bh_customer", "m_cust", "客户"), "客户名称", "单项修改客户");
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "单项修改客户");
        // Outside edit mode, tapping a field item opens a one-field edit dialog, and bt2 there
        // saves just that field.
        SignIn.field(details, "备注").findViewById(R.id.all_P_model).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_model_item_edit)).setText("电话里谈过价格");
        edit.findViewById(R.id.bt2_model_item_edit).performClick();
        Host.pump(1500);
        // The new note shows at once in the open details, then again after the record is reopened.
        assertEquals("电话里谈过价格", SignIn.field(details, "备注").getContent());
        Activity again = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "单项修改客户");
        assertEquals("电话里谈过价格", SignIn.field(again, "备注").getContent());
    }

    @Test
    public void copyOpensTheFormFilledFromTheRecord() throws Exception {
        SignIn.as("13800000001");
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "上海优品零售连锁");
        // Copy opens a new form filled from this record. Only the name is changed, so the copy can
        // be found by its own title.
        SignIn.tap(SignIn.withText(details.getWindow().getDecorView(), "复制"));
        Activity form = Host.start(Host.nextStarted(3000));
        Host.pump(1000);
        assertEquals("上海市黄浦区南京东路3号", SignIn.field(form, "地址").getContent());
        SignIn.field(form, "客户名称").getEt_content_DetailsModelItem().setText("上海优品二店");
        SignIn.save(form);
        Activity copy = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "上海优品二店");
        assertEquals("上海市黄浦区南京东路3号", SignIn.field(copy, "地址").getContent());
        // The copy keeps the source's level as well as its address, though only its name was
        // changed in the form.
        assertEquals("一般客户", SignIn.field(copy, "客户级别").getContent());
    }

    @Test
    public void refusedDeleteShowsTheServersMessage() throws Exception {
        SignIn.as("13800000001");
        SignIn.create(SignIn.openList("bh_customer", "m_cust", "客户"), "客户名称", "两处删除客户");
        Activity first = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "两处删除客户");
        // Two details screens of one record are open at once, and the second deletes the record
        // first.
        Activity second = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "两处删除客户");
        SignIn.tap(SignIn.withText(second.getWindow().getDecorView(), "删除"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt2_dialog_personal_details).performClick();
        assertTrue(SignIn.until(second::isFinishing, 10000));
        // The first screen's delete then reaches a record that is gone, so the server's message is
        // shown and the screen stays open.
        SignIn.tap(SignIn.withText(first.getWindow().getDecorView(), "删除"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt2_dialog_personal_details).performClick();
        assertTrue(SignIn.told("该记录不存在或已被删除"));
        assertFalse(first.isFinishing());
    }

    @Test
    public void commentIsAnsweredAndTheAnswerDeleted() throws Exception {
        // A second user opens a customer already in the data and answers that customer's existing
        // comment.
        SignIn.as("13800000002");
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "北京星辰科技有限公司");
        details.findViewById(R.id.comment_num).performClick();
        // startKept keeps the comment list's controller, so the test can drive that screen's
        // lifecycle itself.
        ActivityController<? extends Activity> kept = SignIn.startKept(Host.nextStarted(3000));
        Activity comments = kept.get();
        Host.pump(1000);
        // Clicking an existing comment opens the input screen for an answer to it.
        SignIn.withText(comments.getWindow().getDecorView(), "这个客户下月续约，请重点跟进。").performClick();
        Activity input = Host.start(Host.nextStarted(3000));
        MessageInputLayout.getEt_sendmessage().setText("收到，本周拜访");
        SignIn.withText(input.getWindow().getDecorView(), "发送").performClick();
        assertTrue(SignIn.until(input::isFinishing, 10000));
        // Pausing, stopping, restarting and resuming the comment list is how the test returns to
        // it after the input closes; the answer must then be listed.
        kept.pause().stop();
        kept.restart().start().resume();
        Host.pump(1500);
        View answer = SignIn.containing(comments.getWindow().getDecorView(), "收到，本周拜访");
        assertNotNull(answer);
        // Walks up from the text to the enclosing CommentTextView, the view whose click asks
        // whether to delete the answer.
        while (!(answer instanceof CommentTextView)) {
            answer = (View) answer.getParent();
        }
        answer.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.bt2_dialog_personal_details).performClick();
        Host.pump(1500);
        assertNull(SignIn.containing(comments.getWindow().getDecorView(), "收到，本周拜访"));
        // Deleting the answer leaves the comment it answered in place.
        assertNotNull(SignIn.withText(comments.getWindow().getDecorView(), "这个客户下月续约，请重点跟进。"));
    }

    @Test
    public void recordTheUserMayNotChangeOffersNoChanges() throws Exception {
        // This user may not change the record. Neither edit nor delete is offered, and tapping a
        // field shows the refusal toast instead of an edit dialog.
        SignIn.as("13800000003");
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "上海优品零售连锁");
        assertNull(SignIn.withText(details.getWindow().getDecorView(), "编辑"));
        assertNull(SignIn.withText(details.getWindow().getDecorView(), "删除"));
        SignIn.field(details, "备注").findViewById(R.id.all_P_model).performClick();
        assertEquals("对不起,您没有修改权限!", ShadowToast.getTextOfLatestToast());
    }
}
