/*
 * Exercises the work-report screens through the UI. openReports signs in and starts the list,
 * view() switches the list between its views through the title's popup menu, and the tests write a
 * weekly report, send an existing draft and open a sent report. Titles are computed from the
 * current date, so the expected texts change with the day the test runs.
 */
package com.belneza.report;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.belneza.report.activity.ActivityReportDetails;
import com.belneza.report.activity.Activity_Report;
import com.belneza.report.activity.Activity_ReportManualNew;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Work reports: the list's four views, writing a report, a draft sent later, reading one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReportJobsTest {

    @After
    public void closeScreens() {
        // Closes the screens after each test so later tests start clean.
        SignIn.closeAll();
    }

    /**
     * Signs in as the given mobile number, starts the report list and checks its class before
     * returning it.
     */
    private static Activity openReports(String mobile) {
        SignIn.as(mobile);
        Activity list = Host.start(SignIn.listIntent("bh_report", "m_report", "工作报告"));
        assertEquals(Activity_Report.class, list.getClass());
        SignIn.later(100);
        return list;
    }

    /** Picks one of the list's views from the title's menu. */
    private static void view(Activity list, String name) {
        // Clicking the title opens the view menu as a PopupWindow, which is fetched from the
        // shadow application rather than from the view tree.
        list.findViewById(R.id.topview1_title_p).performClick();
        Host.pump(200);
        PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        assertNotNull("view menu shown", menu);
        TextView entry = SignIn.containing(menu.getContentView(), name);
        assertNotNull("menu offers " + name, entry);
        // The click goes to the entry's row, not to its text view; the pump then lets the chosen
        // view load.
        SignIn.rowOf(entry).performClick();
        Host.pump(1000);
    }

    @Test
    public void writeWeeklyReport() throws Exception {
        Activity list = openReports("13800000002");
        list.findViewById(R.id.topview1_forward_p).performClick();
        Activity write = Host.start(Host.nextStarted(3000));
        assertEquals(Activity_ReportManualNew.class, write.getClass());
        // The expected title uses the device's current date, so it matches only when the form
        // reads the same clock on the same day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("a new report starts as today's daily report", today + " 日报",
                ((TextView) write.findViewById(R.id.report_topic_new)).getText().toString());
        write.findViewById(R.id.report_type_new).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // The type dialog is the latest one shown; choosing week changes both the type label and
        // the title.
        types.findViewById(R.id.report_week).performClick();
        assertEquals("周报", ((TextView) write.findViewById(R.id.report_type_new)).getText().toString());
        String theme = ((TextView) write.findViewById(R.id.report_topic_new)).getText().toString();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; WEEK_OF_MONTH depends on the locale's
        // first day of week. For example, on a day in the third week of March the title reads "3 月
        // 第 3 周 周报", with two spaces after 月.
        assertEquals("the weekly report is named by month and week", (now.get(Calendar.MONTH) + 1) + " 月  第 "
                + now.get(Calendar.WEEK_OF_MONTH) + " 周 周报", theme);
        ((EditText) write.findViewById(R.id.report_summary_new)).setText("签下星辰科技年度合同");
        write.findViewById(R.id.report_send).performClick();
        // Sending should close the writing screen within 10 seconds before the list is checked.
        assertTrue("sent report closes the screen", SignIn.until(write::isFinishing, 10000));

        view(list, "我的报告");
        TextView row = SignIn.waitForText(list, theme, 5000);
        assertNotNull("sent report in 我的报告", row);
    }

    @Test
    public void draftSentLaterKeepsItsType() throws Exception {
        Activity list = openReports("13800000002");
        // The draft "本周拜访小结" is expected to be seeded for user 13800000002 and to open in the
        // writing screen with its body and its weekly type.
        view(list, "草稿箱");
        TextView draft = SignIn.waitForText(list, "本周拜访小结", 5000);
        assertNotNull("draft listed", draft);
        SignIn.rowOf(draft).performClick();
        Activity edit = Host.start(Host.nextStarted(3000));
        assertEquals(Activity_ReportManualNew.class, edit.getClass());
        assertNotNull(SignIn.waitForText(edit, "拜访广州华南制造集团", 5000));
        assertEquals("周报", ((TextView) edit.findViewById(R.id.report_type_new)).getText().toString());
        // Sending the draft is followed by a fixed pump rather than a wait for the screen to
        // close.
        edit.findViewById(R.id.report_send).performClick();
        Host.pump(1500);

        view(list, "草稿箱");
        // Once sent, the draft must no longer be listed in the drafts view and must appear under
        // 我的报告.
        assertNull("sent draft left the drafts", SignIn.containing(list.getWindow().getDecorView(), "本周拜访小结"));
        view(list, "我的报告");
        TextView sent = SignIn.waitForText(list, "本周拜访小结", 5000);
        assertNotNull(sent);
        SignIn.rowOf(sent).performClick();
        Intent open = Host.nextStarted(5000);
        assertNotNull(open);
        Activity details = Host.start(open);
        assertEquals(ActivityReportDetails.class, details.getClass());
        // The details screen must still show the weekly type, which the draft had before it was
        // sent.
        assertEquals("周报", ((TextView) details.findViewById(R.id.report_type)).getText().toString());
    }
}
