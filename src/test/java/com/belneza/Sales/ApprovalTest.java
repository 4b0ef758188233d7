/*
 * Opens an opportunity for approval the way an approvals row does, then decides it as the
 * approver. openForApproval signs in and waits for the opportunity list to show the opportunity.
 * It then creates a PrimissionValidate for opportunity1 under approval ap1 and expects that to
 * queue the intent to ActivitySalesDetails. The test approves with a note, then opens the same
 * approval again to check nothing is left to decide.
 */
package com.belneza.Sales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belneza.Sales.activity.ActivitySalesDetails;
import com.belneza.common.activity.PrimissionValidate;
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

/** An approval waiting for its approver: opened as the approvals list opens it, then decided. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ApprovalTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    /** The opportunity under approval ap1, opened as an approvals row opens it (Fragment_Audit). */
    private static Activity openForApproval(String mobile) {
        SignIn.as(mobile);
        Activity list = Host.start(SignIn.listIntent("bh_opportunity", "m_opp", "商机"));
        SignIn.waitForText(list, "星辰科技 CRM 年度采购", 8000);
        // The object is created only for what its constructor starts; the instance is not kept,
        // and the queued intent is fetched next.
        new PrimissionValidate(list, "opportunity1", "ap1", "", "m_opp", "", "", "apply", "1");
        Intent open = Host.nextStarted(5000);
        assertNotNull(open);
        Activity details = Host.start(open);
        assertEquals(ActivitySalesDetails.class, details.getClass());
        SignIn.waitForText(details, "星辰科技 CRM 年度采购", 5000);
        return details;
    }

    @Test
    public void approverPassesTheApproval() throws Exception {
        Activity details = openForApproval("13800000001");
        SignIn.clickText(details, "审批");
        // The dialog is taken as the latest one, so it must be the dialog the 审批 tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_apply_desc_et)).setText("同意九折");
        dialog.findViewById(R.id.apply_agree_btn).performClick();
        // Approving closes the details screen, waited for up to 10000.
        assertTrue("decided: the screen closes", SignIn.until(details::isFinishing, 10000));

        Activity again = openForApproval("13800000001");
        // With 委派 absent on the reopened screen, the approval is no longer pending for this
        // approver.
        assertNull("nothing left to decide", SignIn.containing(again.getWindow().getDecorView(), "委派"));
    }
}
