package com.belneza.PaymentPlan;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belneza.CollectionPlan.activity.ActivityCollectionPlanDetails;
import com.belneza.CollectionPlan.activity.ActivityCollectionPlancManualNew;
import com.belneza.CollectionPlan.activity.Activity_CollectionPlan;
import com.belneza.PaymentPlan.activity.DetailedActivity;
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

/** Collection and payment plans: a plan's periods, adding one, the plan's total. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowMobclickAgent.class)
public class PlanJobsTest {

    private static Activity plans() {
        SignedIn.login("13800000002");
        Activity list = Host.start(SignedIn.listIntent("bh_receive", "m_receive", "收款计划"));
        assertEquals(Activity_CollectionPlan.class, list.getClass());
        return list;
    }

    @Test
    public void openPlanWithItsPeriods() throws Exception {
        Activity list = plans();
        TextView row = SignedIn.waitForText(list, "星辰科技 CRM 年度合同--收款计划", 8000);
        assertNotNull(row);
        SignedIn.rowOf(row).performClick();
        Activity plan = Host.start(Host.nextStarted(5000));
        assertEquals(ActivityCollectionPlanDetails.class, plan.getClass());
        assertNotNull(SignedIn.waitForText(plan, "北京星辰科技有限公司", 8000));
        plan.findViewById(R.id.products_view).performClick();
        Host.pump(300);
        assertNotNull("period 2 shown", SignedIn.waitForText(plan, "期次 : 2", 3000));
        assertNotNull(SignedIn.findPart(plan.getWindow().getDecorView(), "13,900"));
        assertNotNull("the plan's total", SignedIn.findPart(plan.getWindow().getDecorView(), "33900"));
        Host.dump(plan, "plan-periods");
    }

    @Test
    public void newPlanWithTwoPeriods() throws Exception {
        Activity list = plans();
        SignedIn.waitForText(list, "收款计划", 8000);
        list.findViewById(R.id.topview1_forward_p).performClick();
        Activity form = Host.start(Host.nextStarted(3000));
        assertEquals(ActivityCollectionPlancManualNew.class, form.getClass());
        SignedIn.type(form, "收款计划主题", "华南制造 维保款");
        form.findViewById(R.id.products_view).performClick();
        Host.pump(300);
        for (String money : new String[]{"5000", "2500.5"}) {
            form.findViewById(form.findViewById(R.id.add_icon).isShown() ? R.id.add_icon : R.id.add_products).performClick();
            Activity period = SignedIn.startForResult(form, 3000);
            assertEquals(DetailedActivity.class, period.getClass());
            SignedIn.type(period, "计划金额", money);
            SignedIn.field(period, "计划日期").setMyTextContent("2027-01-15");
            Host.dump(period, "plan-period");
            period.findViewById(R.id.right_text).performClick();
            SignedIn.deliverResult(period);
        }
        assertNotNull(SignedIn.waitForText(form, "期次 : 2", 3000));
        assertNotNull("plan total", SignedIn.waitForText(form, "7500.5", 3000));
        Host.dump(form, "plan-new");
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        Host.pump(1500);
        assertEquals("saved plan closes the form", true, form.isFinishing());

        Activity again = plans();
        TextView row = SignedIn.waitForText(again, "华南制造 维保款", 8000);
        assertNotNull(row);
        assertNotNull("server keeps the periods' sum", SignedIn.findPart(again.getWindow().getDecorView(), "7500.5"));
    }
}
