/*
 * Checks the requirements of one contract. The list is started directly with the intent a
 * contract's details build for the related 需求 module. A new requirement is saved through
 * Activity_RequirementNew, and the list is then reopened to find the requirement and open its
 * details. requirementsOfContract is the one source of that intent, so both tests see the list for
 * the same contract through the same extras. The second test leaves 处理状态 empty and expects the
 * form to stay open.
 */
package com.belneza.Requirement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belneza.Requirement.activity.ActivityRequirementDetails;
import com.belneza.Requirement.activity.Activity_RequirementList;
import com.belneza.Requirement.activity.Activity_RequirementNew;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The requirements of a contract: listed from the contract's related modules, added, opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RequirementJobsTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    /** The intent a contract's details build for its related module 需求 (RelevanceModel.onItemClick). */
    private static Intent requirementsOfContract() {
        // A new Intent and Bundle are built on each call, so each start gets its own extras. from
        // and oldModule name the contract table, and to and toModuleId the requirement side.
        // primarykey contract1 is the contract whose requirements are listed, and
        // toModuleInvefield is dataId.
        Intent intent = new Intent(Host.app(), Activity_RequirementList.class);
        Bundle bundle = new Bundle();
        bundle.putString("dataName", "星辰科技 CRM 年度合同");
        bundle.putString("from", "bh_contract");
        bundle.putString("to", "bh_requirement");
        bundle.putString("toName", "需求");
        bundle.putString("toModuleId", "m_requirement");
        bundle.putString("primarykey", "contract1");
        bundle.putString("moduleId", "m_contract");
        bundle.putString("oldModule", "bh_contract");
        bundle.putString("toModuleInvefield", "dataId");
        intent.putExtras(bundle);
        return intent;
    }

    @Test
    public void addRequirementToContract() throws Exception {
        SignIn.as("13800000002");
        Activity list = Host.start(requirementsOfContract());
        // The seeded requirement is waited for before check_add is tapped, so the list has loaded
        // when the add tap comes.
        assertNotNull("the contract's requirement", SignIn.waitForText(list, "合同需支持按季度开票", 8000));
        list.findViewById(R.id.check_add).performClick();
        Activity form = Host.start(Host.nextStarted(3000));
        assertEquals(Activity_RequirementNew.class, form.getClass());
        SignIn.type(form, "需求描述", "增加英文版合同模板");
        // 处理状态 is filled through setMyTextContent rather than typed. The second test shows that a
        // save without it keeps the form open.
        SignIn.field(form, "处理状态").setMyTextContent("待处理");
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        assertTrue("saved requirement closes the form", SignIn.until(form::isFinishing, 10000));

        // The old list is finished and a new one started from the same intent. The new requirement
        // must therefore appear on a fresh load.
        list.finish();
        Activity again = Host.start(requirementsOfContract());
        TextView row = SignIn.waitForText(again, "增加英文版合同模板", 8000);
        assertNotNull(row);
        SignIn.rowOf(row).performClick();
        Activity details = Host.start(Host.nextStarted(3000));
        assertEquals(ActivityRequirementDetails.class, details.getClass());
        // The details screen must show the status chosen on the form.
        assertNotNull(SignIn.waitForText(details, "待处理", 5000));
    }

    @Test
    public void requirementNeedsItsStatus() throws Exception {
        SignIn.as("13800000002");
        Activity list = Host.start(requirementsOfContract());
        SignIn.waitForText(list, "合同需支持按季度开票", 8000);
        list.findViewById(R.id.check_add).performClick();
        Activity form = Host.start(Host.nextStarted(3000));
        SignIn.type(form, "需求描述", "没有状态的需求");
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        // The form must still be open when the 3000 wait ends. A save that went through and closed
        // the form would fail this assertion.
        assertFalse("not saved without 处理状态", SignIn.until(form::isFinishing, 3000));
    }
}
