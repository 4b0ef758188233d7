/*
 * Drives the messages tab through the UI and checks where a tap on each kind of row leads.
 * Messages.open signs in and opens one list; a row is then tapped and Host.nextStarted captures
 * the screen that was started. Most rows should open the detail screen of their module, found
 * through MethodName.GET_DETAIL_CLASS, with the record id in "primarykey". Notices instead open
 * Activity_CommentDetail, and one test comments on and praises a notice straight from the list.
 */
package com.belneza.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belneza.common.Constant.MethodName;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The messages tab's jobs: each list, and what its rows open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageJobsTest {

    @After
    public void closeScreens() {
        // Runs after each test so that screens left open by one test do not catch the taps or
        // started intents of the next.
        SignIn.closeAll();
    }

    @Test
    public void aMessageOpensTheRecordItIsAbout() throws Exception {
        // The phone number picks the signed-in user, and the second argument is the entry's title
        // on the messages tab.
        Activity list = Messages.open("13800000001", "消息");
        SignIn.tap(SignIn.withText(list.getWindow().getDecorView(), "李娜 新建了拜访“方案演示”并指定您为负责人"));
        // Waits up to 3000 ms for the next started screen; the assert below treats null as nothing
        // having opened.
        Intent next = Host.nextStarted(3000);
        assertNotNull("the message opened nothing", next);
        // The expected screen is looked up from the module name, so this check follows the app's
        // own mapping from module to detail class.
        assertEquals(MethodName.GET_DETAIL_CLASS("bh_visit").getName(), next.getComponent().getClassName());
        assertEquals("visit1", next.getStringExtra("primarykey"));
    }

    @Test
    public void anOverdueAlertOpensTheRecordItIsAbout() throws Exception {
        Activity list = Messages.open("13800000001", "预警");
        // containing matches part of the row's text, because the alert's full wording is longer
        // than this phrase.
        SignIn.tap(SignIn.containing(list.getWindow().getDecorView(), "拜访“回款沟通”已过计划时间"));
        Intent next = Host.nextStarted(3000);
        assertNotNull("the alert opened nothing", next);
        assertEquals(MethodName.GET_DETAIL_CLASS("bh_visit").getName(), next.getComponent().getClassName());
        assertEquals("visit3", next.getStringExtra("primarykey"));
    }

    @Test
    public void aFollowedChangeOpensTheRecord() throws Exception {
        Activity list = Messages.open("13800000001", "关注");
        // The change line is found by its "变更为" fragment, and its whole text is checked below.
        TextView change = SignIn.containing(list.getWindow().getDecorView(), "变更为");
        assertNotNull("the change is not shown", change);
        assertEquals("客户级别从普通客户变更为重点客户", change.getText().toString());
        // The tap goes to the record's name rather than to the change line.
        SignIn.tap(SignIn.withText(list.getWindow().getDecorView(), "北京星辰科技有限公司"));
        Intent next = Host.nextStarted(3000);
        assertNotNull("the followed record opened nothing", next);
        assertEquals(MethodName.GET_DETAIL_CLASS("bh_customer").getName(), next.getComponent().getClassName());
        assertEquals("cust1", next.getStringExtra("primarykey"));
    }

    @Test
    public void anApprovalToDecideOpensTheRecordWithTheApproval() throws Exception {
        Activity list = Messages.open("13800000001", "审批");
        TextView title = SignIn.containing(list.getWindow().getDecorView(), "向您提交了新的");
        assertNotNull("the approval is not shown", title);
        // The text joins the proposer, the record and the approval name into one sentence, with
        // the user being the one asked to approve.
        assertEquals("李娜向您提交了新的星辰科技 CRM 年度采购 折扣审批申请,请您审批.", title.getText().toString());
        SignIn.tap(title);
        Intent next = Host.nextStarted(3000);
        assertNotNull("the approval opened nothing", next);
        assertEquals(MethodName.GET_DETAIL_CLASS("bh_opportunity").getName(), next.getComponent().getClassName());
        assertEquals("opportunity1", next.getStringExtra("primarykey"));
        // the approval itself goes along, for the approve and delegate buttons
        assertEquals("ap1", next.getStringExtra("listId"));
        // viewType travels along with listId; the test only requires the value "2".
        assertEquals("2", next.getStringExtra("viewType"));
    }

    @Test
    public void aNoticeOpensWithItsComments() throws Exception {
        // A different user, 13800000002, is signed in for the notices.
        Activity list = Messages.open("13800000002", "公告");
        SignIn.tap(SignIn.withText(list.getWindow().getDecorView(), "季度销售会议通知"));
        Intent next = Host.nextStarted(3000);
        assertNotNull("the notice opened nothing", next);
        assertEquals(Activity_CommentDetail.class.getName(), next.getComponent().getClassName());
        // The comment screen is started by hand from the captured intent, and the pump lets its
        // content load before it is searched.
        Activity details = Host.start(next);
        Host.pump(1500);
        TextView comment = SignIn.containing(details.getWindow().getDecorView(), "收到，销售部会按时参加。");
        assertNotNull("the notice's comment is not shown", comment);
        // A comment line is expected to begin with its writer's name.
        assertTrue(comment.getText().toString().startsWith("李娜"));
    }

    @Test
    public void aNoticeGetsACommentAndAPraiseFromTheList() throws Exception {
        Activity list = Messages.open("13800000003", "公告");
        // rowOf climbs from the title to its list row, so that the row's own comment and praise
        // buttons are the ones clicked.
        View row = SignIn.rowOf(SignIn.withText(list.getWindow().getDecorView(), "CRM 移动端上线"));
        row.findViewById(R.id.item_attention_talk).performClick();
        // The comment box is started for a result, which is why deliverResult is called later to
        // hand the result back to the list.
        Activity input = SignIn.startForResult(list, 3000);
        EditText text = (EditText) SignIn.withHint(input.getWindow().getDecorView(), "说点什么...");
        text.setText("已下载，正在试用");
        SignIn.tap(SignIn.withText(input.getWindow().getDecorView(), "发送"));
        // Sending should close the comment box within 10 seconds; if it does not, the message
        // names the failure.
        assertTrue("the comment box stayed open", SignIn.until(input::isFinishing, 10000));
        SignIn.deliverResult(input);
        Host.pump(1200);
        // The row is looked up again after the refresh, because the view found earlier may no
        // longer show the current content.
        row = SignIn.rowOf(SignIn.withText(list.getWindow().getDecorView(), "CRM 移动端上线"));
        TextView comment = SignIn.containing(row, "已下载，正在试用");
        assertNotNull("the comment is not shown", comment);
        assertTrue("the comment is not signed by its writer", comment.getText().toString().startsWith("王强"));
        // The praise button is on the same refreshed row; the checks below expect the "觉得很赞" label
        // together with the praising user's name.
        row.findViewById(R.id.item_attention_good).performClick();
        Host.pump(1500);
        row = SignIn.rowOf(SignIn.withText(list.getWindow().getDecorView(), "CRM 移动端上线"));
        assertNotNull("the praise is not shown", SignIn.withText(row, "觉得很赞"));
        assertNotNull(SignIn.withText(row, "王强"));
    }
}
