/*
 * Drives the collection plan screens end to end, signed in as one seed user. Each test reaches the
 * list through plans(). It then moves to the details screen or to the manual new form by tapping a
 * view and starting whatever intent that tap queued. The second test adds each period through a
 * start-for-result round trip with DetailedActivity. It then reopens the list to read the sum the
 * server kept. closeScreens runs after every test, so no screen from one test is still open when
 * the next begins.
 */
package com.belneza.PaymentPlan;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belneza.CollectionPlan.activity.ActivityCollectionPlanDetails;
import com.belneza.CollectionPlan.activity.ActivityCollectionPlancManualNew;
import com.belneza.CollectionPlan.activity.Activity_CollectionPlan;
import com.belneza.PaymentPlan.activity.DetailedActivity;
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

/** Collection and payment plans: a plan's periods, adding one, the plan's total. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlanJobsTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    /**
     * Shared entry for both tests. It signs in before the list intent is started, and fails at
     * once if that intent resolves to any class other than Activity_CollectionPlan.
     */
    private static Activity plans() {
        SignIn.as("13800000002");
        Activity list = Host.start(SignIn.listIntent("bh_receive", "m_receive", "收款计划"));
        assertEquals(Activity_CollectionPlan.class, list.getClass());
        return list;
    }

    @Test
    public void openPlanWithItsPeriods() throws Exception {
        Activity list = plans();
        TextView row = SignIn.waitForText(list, "星辰科技 CRM 年度合同--收款计划", 8000);
        assertNotNull(row);
        SignIn.rowOf(row).performClick();
        // The row click only queues an intent. Host.start turns the intent caught within 5000 into
        // the running details screen, so the checks below read the new activity, not the list.
        Activity plan = Host.start(Host.nextStarted(5000));
        assertEquals(ActivityCollectionPlanDetails.class, plan.getClass());
        assertNotNull(SignIn.waitForText(plan, "北京星辰科技有限公司", 8000));
        // The period checks below come only after this tap on products_view and a pump of 300, so
        // they rely on that tap to put the periods on screen.
        plan.findViewById(R.id.products_view).performClick();
        Host.pump(300);
        assertNotNull("period 2 shown", SignIn.waitForText(plan, "期次 : 2", 3000));
        assertNotNull(SignIn.containing(plan.getWindow().getDecorView(), "13,900"));
        // The period amount above is matched with a grouping comma as 13,900, while the total is
        // matched without one as 33900.
        assertNotNull("the plan's total", SignIn.containing(plan.getWindow().getDecorView(), "33900"));
    }

    @Test
    public void newPlanWithTwoPeriods() throws Exception {
        Activity list = plans();
        SignIn.waitForText(list, "收款计划", 8000);
        list.findViewById(R.id.topview1_forward_p).performClick();
        Activity form = Host.start(Host.nextStarted(3000));
        assertEquals(ActivityCollectionPlancManualNew.class, form.getClass());
        SignIn.type(form, "收款计划主题", "华南制造 维保款");
        form.findViewById(R.id.products_view).performClick();
        Host.pump(300);
        for (String money : new String[]{"5000", "2500.5"}) {
            // Which of add_icon and add_products gets the tap is decided again on each pass, so
            // the button that is shown at that moment is the one used.
            form.findViewById(form.findViewById(R.id.add_icon).isShown() ? R.id.add_icon : R.id.add_products).performClick();
            // The period form is started for a result from the plan form, and deliverResult hands
            // it back after right_text is tapped. Each pass of the loop therefore gives the plan
            // form one period.
            Activity period = SignIn.startForResult(form, 3000);
            assertEquals(DetailedActivity.class, period.getClass());
            SignIn.type(period, "计划金额", money);
            SignIn.field(period, "计划日期").setMyTextContent("2027-01-15");
            period.findViewById(R.id.right_text).performClick();
            SignIn.deliverResult(period);
        }
        assertNotNull(SignIn.waitForText(form, "期次 : 2", 3000));
        // 5000 + 2500.5 = 7500.5, so the form's total must keep the half unit of the second
        // period.
        assertNotNull("plan total", SignIn.waitForText(form, "7500.5", 3000));
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        assertTrue("saved plan closes the form", SignIn.until(form::isFinishing, 10000));

        // A fresh list through plans(), which signs in again. The 7500.5 read here therefore comes
        // from what was stored, not from the form that just closed.
        Activity again = plans();
        TextView row = SignIn.waitForText(again, "华南制造 维保款", 8000);
        assertNotNull(row);
        assertNotNull("server keeps the periods' sum", SignIn.containing(again.getWindow().getDecorView(), "7500.5"));
    }
}
