/*
 * Drives each service module through one create-and-reopen round trip on a simulated 360×640 dp
 * screen. createAndOpen signs in, opens the module's list, creates a record through its new
 * screen, then finds that record in a newly opened list and opens its details. At each screen it
 * checks the activity class against the one MethodName maps the port to, so a module that opens a
 * different screen class fails. Each test only supplies a port, module id, title, name-field label
 * and record name.
 */
package com.belneza.Complain;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The modules whose list, details and new screens are their own subclasses of the shared ones:
 * each is opened from the CRM menu, a record is created with its new screen and opened again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceModulesTest {

    @After
    public void closeScreens() {
        // Runs after every test so screens started by one test do not stay open into the next.
        SignIn.closeAll();
    }

    /** Creates a record named name in the module and opens it from its list. */
    static Activity createAndOpen(String port, String moduleId, String title, String nameLabel, String name) throws Exception {
        SignIn.as("13800000002");
        Activity list = Host.start(SignIn.listIntent(port, moduleId, title));
        assertEquals(MethodName.GET_LIST_CLASS(port), list.getClass());
        SignIn.later(500);
        list.findViewById(R.id.topview1_forward_p).performClick();
        Host.pump(200);
        Intent next = Host.nextStarted(500);
        // A null intent means the add button started no screen within 500 ms; those modules show
        // an add menu instead, whose manual_new entry then starts the new screen.
        if (next == null) {
            PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
            assertNotNull("add menu or new screen", menu);
            menu.getContentView().findViewById(R.id.manual_new).performClick();
            next = Host.nextStarted(2000);
        }
        assertNotNull(next);
        Activity form = Host.start(next);
        assertEquals(MethodName.GET_NEW_CLASS(port), form.getClass());
        SignIn.type(form, nameLabel, name);
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        // A save is recognised by the form finishing, and up to 10 s is allowed for it.
        assertTrue(port + " saved", SignIn.until(form::isFinishing, 10000));

        // The record is looked for in a newly started list, not in the one the form was opened
        // from.
        Activity again = Host.start(SignIn.listIntent(port, moduleId, title));
        TextView row = SignIn.waitForText(again, name, 8000);
        assertNotNull(port + " lists the new record", row);
        SignIn.rowOf(row).performClick();
        Activity details = Host.start(Host.nextStarted(5000));
        assertEquals(MethodName.GET_DETAIL_CLASS(port), details.getClass());
        // The details screen must show the record's name within 5 s; the opened screen is returned
        // to the caller.
        assertNotNull(SignIn.waitForText(details, name, 5000));
        return details;
    }

    @Test
    public void complaint() throws Exception {
        createAndOpen("bh_complaint", "m_complaint", "投诉", "投诉主题", "发票抬头错误");
    }

    @Test
    public void callback() throws Exception {
        createAndOpen("bh_callback", "m_callback", "回访", "回访主题", "季度满意度回访");
    }

    @Test
    public void questionAnswer() throws Exception {
        createAndOpen("bh_question_answer", "m_qa", "问题", "问题", "如何导出报表");
    }

    @Test
    public void marketing() throws Exception {
        createAndOpen("bh_activity", "m_activity", "市场活动", "活动名称", "秋季新品发布会");
    }

    @Test
    public void assignment() throws Exception {
        createAndOpen("bh_assignment", "m_assignment", "作业订单", "作业主题", "机房巡检");
    }

    @Test
    public void supplier() throws Exception {
        createAndOpen("bh_supplier", "m_supplier", "供应商", "供应商名称", "杭州光纤科技");
    }

    @Test
    public void outdoor() throws Exception {
        createAndOpen("bh_outdoor", "m_outdoor", "外勤", "外勤主题", "华南制造 现场调试");
    }

    @Test
    public void competitor() throws Exception {
        createAndOpen("bh_competitor", "m_competitor", "竞争对手", "竞争对手", "云启软件");
    }

    @Test
    public void communication() throws Exception {
        createAndOpen("bh_communication", "m_communication", "沟通", "沟通主题", "续约意向沟通");
    }

    @Test
    public void customModule() throws Exception {
        createAndOpen("bh_custom_module_1", "m_custom1", "设备档案", "设备名称", "机柜 A-01");
    }
}
