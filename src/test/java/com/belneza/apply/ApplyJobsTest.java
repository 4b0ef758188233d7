package com.belneza.apply;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belneza.apply.activity.Activity_Apply;
import com.belneza.apply.activity.Activity_ApplyManualNew;
import com.belneza.special.ShadowMobclickAgent;
import com.belneza.special.SignedIn;
import com.cyrovio.host.Host;
import com.cyrovio.legacy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Applications (审批): writing one from the list and finding it there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowMobclickAgent.class)
public class ApplyJobsTest {

    @Test
    public void writeApplication() throws Exception {
        SignedIn.login("13800000002");
        Activity list = Host.start(SignedIn.listIntent("bh_apply", "m_apply", "审批"));
        assertEquals(Activity_Apply.class, list.getClass());
        SignedIn.later(500);
        list.findViewById(R.id.topview1_forward_p).performClick();
        Activity form = Host.start(Host.nextStarted(3000));
        assertEquals(Activity_ApplyManualNew.class, form.getClass());
        SignedIn.type(form, "申请主题", "十二月差旅报销");
        SignedIn.type(form, "金额", "1860");
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        Host.pump(1500);
        Host.dump(form, "apply-new");
        assertEquals("saved application closes the form", true, form.isFinishing());

        // a new application waits for the manager: it is not the applicant's to decide
        Activity again = Host.start(SignedIn.listIntent("bh_apply", "m_apply", "审批"));
        SignedIn.later(500);
        assertNull(SignedIn.findPart(again.getWindow().getDecorView(), "十二月差旅报销"));
        again.findViewById(R.id.topview1_title_p).performClick();
        Host.pump(200);
        PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        SignedIn.rowOf(SignedIn.findPart(menu.getContentView(), "我的申请")).performClick();
        TextView row = SignedIn.waitForText(again, "十二月差旅报销", 8000);
        Host.dump(again, "apply-list");
        assertNotNull("the application is among the user's own", row);
    }
}
