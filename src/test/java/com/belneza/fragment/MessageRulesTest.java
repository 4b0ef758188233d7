/*
 * Checks how the message lists word an approval for the user who submitted it, and how a
 * folder-share message behaves. The share test goes through the UI end to end: one user creates a
 * shared folder and picks a recipient through the chooser, then the session switches to that
 * recipient, whose message should only raise a toast. Each test closes its screens afterwards.
 */
package com.belneza.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belneza.DocumentManagement.activity.DocumentNewFolder;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** How the message lists word and route what they show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageRulesTest {

    @After
    public void closeScreens() {
        // Closes every screen left open so that the next test starts clean.
        SignIn.closeAll();
    }

    @Test
    public void anApprovalReadsFromTheProposersSide() {
        // User 13800000002 sees this approval from the submitting side, while the same application
        // appears to 13800000001 as a request to approve.
        Activity list = Messages.open("13800000002", "审批");
        TextView title = SignIn.containing(list.getWindow().getDecorView(), "正在审批您提交的");
        assertNotNull("the proposer's approval is not shown", title);
        // The expected wording, including the ",的审批" ending, is checked exactly as the list shows
        // it.
        assertEquals("张伟正在审批您提交的星辰科技 CRM 年度采购 折扣审批申请,的审批", title.getText().toString());
    }

    @Test
    public void aSharedFolderIsAnnouncedAndItsMessageOnlyPointsToTheList() {
        // 张伟 shares a folder with 王强, asking for share messages
        Activity main = SignIn.as("13800000001");
        // The folder form is started directly with an empty pid and level 1.
        Intent intent = new Intent(main, DocumentNewFolder.class);
        intent.putExtra("pid", "");
        intent.putExtra("level", 1);
        Activity form = Host.start(intent);
        ((android.widget.EditText) form.findViewById(R.id.folder_name)).setText("招标公告");
        ((CheckBox) form.findViewById(R.id.share_files_remind)).setChecked(true);
        // button_all opens the person chooser for a result; its list is given 1500 ms to load.
        form.findViewById(R.id.button_all).performClick();
        Activity chooser = SignIn.startForResult(form, 2000);
        Host.pump(1500);
        chooser.findViewById(R.id.newnotice2_person).performClick();
        SignIn.settle(chooser);
        // The check image sits next to the name view, so it is found through the name view's
        // parent.
        android.view.View person = SignIn.withText(chooser.getWindow().getDecorView(), "王强");
        ((android.view.View) person.getParent()).findViewById(R.id.noti_check_img).performClick();
        chooser.findViewById(R.id.bt_Share_Choice_Next).performClick();
        Host.pump(300);
        // Hands the chooser's result back to the folder form before the form is used again.
        SignIn.deliverResult(chooser);
        // The test treats this click as saving the folder; the pump lets the request finish before
        // the user is switched.
        form.findViewById(R.id.all_select).performClick();
        Host.pump(1500);

        // 王强 finds it among his messages; it opens no record, only points to the documents
        Activity list = Messages.entry(SignIn.switchTo(main, "13800000003"), "消息");
        TextView message = SignIn.containing(list.getWindow().getDecorView(), "向您共享了文件夹“招标公告”");
        assertNotNull("the share is not announced", message);
        // The sharer's name is followed by a single space before the rest of the sentence.
        assertEquals("张伟 向您共享了文件夹“招标公告”", message.getText().toString());
        SignIn.tap(message);
        // Instead of opening a record, tapping the message only shows this toast.
        assertEquals("共享文档发生变化,请去列表查看", ShadowToast.getTextOfLatestToast());
        // A null within 500 ms confirms the tap started no screen.
        assertNull(Host.nextStarted(500));
    }
}
