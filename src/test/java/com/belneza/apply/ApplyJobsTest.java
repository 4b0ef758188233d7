/*
 * Writes an application from the 审批 list and finds it among the user's own. The list is started
 * with the m_apply list intent, and its top forward button opens Activity_ApplyManualNew. The form
 * is saved once its theme and amount are typed. A second list is then checked twice: first in its
 * opening view, where the new application must be absent, then after choosing 我的申请 from the
 * title's popup menu, where it must appear.
 */
package com.belneza.apply;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belneza.apply.activity.Activity_Apply;
import com.belneza.apply.activity.Activity_ApplyManualNew;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Applications (审批): writing one from the list and finding it there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ApplyJobsTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    @Test
    public void writeApplication() throws Exception {
        SignIn.as("13800000002");
        Activity list = Host.start(SignIn.listIntent("bh_apply", "m_apply", "审批"));
        assertEquals(Activity_Apply.class, list.getClass());
        // later(500) comes after the list starts and before its top forward button is tapped.
        SignIn.later(500);
        list.findViewById(R.id.topview1_forward_p).performClick();
        Activity form = Host.start(Host.nextStarted(3000));
        assertEquals(Activity_ApplyManualNew.class, form.getClass());
        SignIn.type(form, "申请主题", "十二月差旅报销");
        SignIn.type(form, "金额", "1860");
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        // Saving closes the form, waited for up to 10000.
        assertTrue("saved application closes the form", SignIn.until(form::isFinishing, 10000));

        // a new application waits for the manager: it is not the applicant's to decide
        Activity again = Host.start(SignIn.listIntent("bh_apply", "m_apply", "审批"));
        SignIn.later(500);
        // Absent from the opening view of the fresh list.
        assertNull(SignIn.containing(again.getWindow().getDecorView(), "十二月差旅报销"));
        // Tapping the title is expected to open a popup menu. The pump of 200 comes before the
        // latest popup window is read.
        again.findViewById(R.id.topview1_title_p).performClick();
        Host.pump(200);
        PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        // The click goes to the row that holds 我的申请, not to the matched text view itself.
        SignIn.rowOf(SignIn.containing(menu.getContentView(), "我的申请")).performClick();
        TextView row = SignIn.waitForText(again, "十二月差旅报销", 8000);
        assertNotNull("the application is among the user's own", row);
    }
}
