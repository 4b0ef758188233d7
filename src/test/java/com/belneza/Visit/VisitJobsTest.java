/*
 * Works a planned visit two ways: starting it on the spot, and cancelling it with a reason. open()
 * starts the 拜访 list for m_visit, taps the named row, and waits for ActivityVisitDetails to show
 * that name. Each test calls it twice: once to act and once to read back what was kept. Only the
 * start test grants location permissions, since its 开始 tap fills the start place.
 */
package com.belneza.Visit;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.belneza.Visit.activity.ActivityVisitDetails;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A planned visit: started on the spot, or cancelled with a reason. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VisitJobsTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    private static Activity open(String name) {
        Activity list = Host.start(SignIn.listIntent("bh_visit", "m_visit", "拜访"));
        TextView row = SignIn.waitForText(list, name, 8000);
        assertNotNull(name + " listed", row);
        SignIn.rowOf(row).performClick();
        Activity visit = Host.start(Host.nextStarted(5000));
        assertEquals(ActivityVisitDetails.class, visit.getClass());
        SignIn.waitForText(visit, name, 5000);
        return visit;
    }

    @Test
    public void startVisitOnTheSpot() throws Exception {
        SignIn.as("13800000001");
        // Granted after signing in and before the visit opens, ahead of the 开始 tap below.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity visit = open("方案演示");
        SignIn.clickText(visit, "开始");
        // later(3000) comes after the 开始 tap and before 状态 and 开始地点 are read.
        SignIn.later(3000);
        assertEquals("进行中", SignIn.field(visit, "状态").getContent());
        assertEquals("北京市东城区东长安街", SignIn.field(visit, "开始地点").getContent());
        // edit_save is tapped and pumped for 2000 before the screen is finished. The reopened
        // visit is read only after that.
        visit.findViewById(R.id.edit_save).performClick();
        Host.pump(2000);
        visit.finish();

        Activity again = open("方案演示");
        assertEquals("进行中", SignIn.field(again, "状态").getContent());
        // The start time is not a fixed value, so only a non-empty time is required.
        assertNotEquals("", SignIn.field(again, "开始时间").getContent());
        assertNotNull("visit can be ended", SignIn.withText(again.getWindow().getDecorView(), "结束"));
    }

    @Test
    public void cancelPlannedVisit() throws Exception {
        SignIn.as("13800000001");
        Activity visit = open("回款沟通");
        // 取消计划 opens a dialog that asks for the reason. It is taken as the latest dialog, so no
        // other dialog may open in between.
        SignIn.clickText(visit, "取消计划");
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_forward_content)).setText("客户改期");
        // forward_yes sends the reason typed into et_forward_content, and the pump of 2000 comes
        // before the screen is finished.
        ask.findViewById(R.id.forward_yes).performClick();
        Host.pump(2000);
        visit.finish();

        Activity again = open("回款沟通");
        assertEquals("取消", SignIn.field(again, "状态").getContent());
        assertEquals("客户改期", SignIn.field(again, "取消原因").getContent());
        // Once 状态 reads 取消 and the reason is kept, the reopened visit must not offer 开始.
        assertNull("a cancelled visit offers no actions", SignIn.withText(again.getWindow().getDecorView(), "开始"));
    }
}
