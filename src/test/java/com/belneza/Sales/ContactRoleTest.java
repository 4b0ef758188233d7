/*
 * Changes a contact's role in an opportunity and checks the change is kept. rolesOfOpportunity
 * builds the intent an opportunity's details use for the related 联系人角色 list, and both starts use
 * it. The test finds the seeded 采购 row, opens the role choice from that row, and picks 决策人 in the
 * dialog. It then reloads the list to find the new role.
 */
package com.belneza.Sales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belneza.Sales.activity.Activity_ContactRoleList;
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

/** The contacts of an opportunity and their role in it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactRoleTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    /** The intent an opportunity's details build for their related 联系人角色 (RelevanceModel). */
    private static Intent rolesOfOpportunity() {
        // isNew false and primarykey opportunity1 pick the existing opportunity's contacts. from
        // and oldModule name the opportunity table, to and toModuleId the contact-role side, and
        // toModuleInvefield is opportunityId.
        Intent intent = new Intent(Host.app(), Activity_ContactRoleList.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNew", false);
        bundle.putString("from", "bh_opportunity");
        bundle.putString("to", "bh_opportunity_contact");
        bundle.putString("toName", "联系人角色");
        bundle.putString("toModuleId", "m_oppcontact");
        bundle.putString("primarykey", "opportunity1");
        bundle.putString("moduleId", "m_opp");
        bundle.putString("oldModule", "bh_opportunity");
        bundle.putString("toModuleInvefield", "opportunityId");
        intent.putExtras(bundle);
        return intent;
    }

    @Test
    public void changeTheRoleOfAContact() throws Exception {
        SignIn.as("13800000002");
        Activity roles = Host.start(rolesOfOpportunity());
        // 采购 is the row found first. The name check below confirms 陈明 is on the same screen.
        TextView role = SignIn.waitForText(roles, "采购", 8000);
        assertNotNull("陈明's role", role);
        assertNotNull(SignIn.containing(roles.getWindow().getDecorView(), "陈明"));
        // The tap goes to item_role_chioce_content inside that row, not to the row itself. The
        // role choice that follows is read as a dialog.
        SignIn.rowOf(role).findViewById(R.id.item_role_chioce_content).performClick();
        Host.pump(300);
        // The latest dialog is taken as the role choice, so no other dialog may open after the
        // tap.
        Dialog choose = ShadowDialog.getLatestDialog();
        View decider = SignIn.withText(choose.getWindow().getDecorView(), "决策人");
        assertNotNull("决策人 offered", decider);
        decider.performClick();
        // The pump of 1000 after choosing comes before the list is finished and started again.
        Host.pump(1000);
        roles.finish();

        Activity again = Host.start(rolesOfOpportunity());
        // 决策人 must be found on the freshly started list, so the choice has to outlast the screen
        // it was made on.
        assertNotNull("the new role is kept", SignIn.waitForText(again, "决策人", 8000));
    }
}
