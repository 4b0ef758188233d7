package com.belneza.Sales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belneza.Sales.activity.ActivitySalesDetails;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.special.ShadowMobclickAgent;
import com.belneza.special.SignedIn;
import com.cyrovio.host.Host;
import com.cyrovio.legacy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** An approval waiting for its approver: opened as the approvals list opens it, then decided. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowMobclickAgent.class)
public class ApprovalTest {

    /** The opportunity under approval ap1, opened as an approvals row opens it (Fragment_Audit). */
    private static Activity openForApproval(String mobile) {
        SignedIn.login(mobile);
        Activity list = Host.start(SignedIn.listIntent("bh_opportunity", "m_opp", "商机"));
        SignedIn.waitForText(list, "星辰科技 CRM 年度采购", 8000);
        new PrimissionValidate(list, "opportunity1", "ap1", "", "m_opp", "", "", "apply", "1");
        Intent open = Host.nextStarted(5000);
        assertNotNull(open);
        Activity details = Host.start(open);
        assertEquals(ActivitySalesDetails.class, details.getClass());
        SignedIn.waitForText(details, "星辰科技 CRM 年度采购", 5000);
        return details;
    }

    @Test
    public void approverPassesTheApproval() throws Exception {
        Activity details = openForApproval("13800000001");
        Host.dump(details, "approval-details");
        SignedIn.clickText(details, "审批");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_apply_desc_et)).setText("同意九折");
        dialog.findViewById(R.id.apply_agree_btn).performClick();
        Host.pump(1500);
        assertEquals("decided: the screen closes", true, details.isFinishing());

        Activity again = openForApproval("13800000001");
        assertNull("nothing left to decide", SignedIn.findPart(again.getWindow().getDecorView(), "委派"));
    }
}
