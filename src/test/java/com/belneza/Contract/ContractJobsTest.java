/*
 * Drives the contract module as a signed-in user would. It covers opening a contract and its
 * product lines, adding a product through the product chooser with a quantity, creating a main
 * contract, refusing a sub-contract that has no main contract, and checking that one tap on a
 * product line starts one screen. openContract and newContract are the shared entry points.
 * Results of screens started for a result are handed back with SignIn.deliverResult.
 */
package com.belneza.Contract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belneza.Contract.activity.ActivityContractDetail;
import com.belneza.Contract.activity.ActivityProductChoiceList;
import com.belneza.Contract.activity.Activity_Contract;
import com.belneza.Contract.activity.Activity_ContractManualNew;
import com.belneza.Contract.activity.ProductDetailActivity;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The contract module's jobs as a user drives them from the CRM tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContractJobsTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    /** Logs in as lina, opens the contract list and the contract named name. */
    static Activity openContract(String name) {
        SignIn.as("13800000002");
        Activity list = Host.start(SignIn.listIntent("bh_contract", "m_contract", "合同"));
        assertEquals(Activity_Contract.class, list.getClass());
        TextView row = SignIn.waitForText(list, name, 8000);
        assertNotNull("contract row not shown", row);
        SignIn.rowOf(row).performClick();
        Intent details = Host.nextStarted(8000);
        assertNotNull(details);
        Activity detail = Host.start(details);
        assertEquals(ActivityContractDetail.class, detail.getClass());
        return detail;
    }

    @Test
    public void listThenOpenContract() throws Exception {
        Activity detail = openContract("星辰科技 CRM 年度合同");
        assertNotNull(SignIn.waitForText(detail, "HT-2024-001", 8000));
        // Product lines are checked only after products_view is clicked; waiting for their text
        // allows time for them to show.
        detail.findViewById(R.id.products_view).performClick();
        Host.pump(500);
        assertNotNull("product lines shown", SignIn.waitForText(detail, "CRM 标准版", 3000));
        assertNotNull(SignIn.containing(detail.getWindow().getDecorView(), "实施服务"));
    }

    @Test
    public void addProductToContract() throws Exception {
        Activity detail = openContract("星辰科技 CRM 年度合同");
        assertNotNull(SignIn.waitForText(detail, "HT-2024-001", 8000));
        // Edit mode is entered first, so add_products and the later edit_save act on a contract
        // being edited.
        SignIn.clickText(detail, "编辑");
        detail.findViewById(R.id.products_view).performClick();
        Host.pump(300);
        detail.findViewById(R.id.add_products).performClick();
        Activity choice = SignIn.startForResult(detail, 3000);
        assertEquals(ActivityProductChoiceList.class, choice.getClass());
        TextView product = SignIn.waitForText(choice, "CRM 企业版--P-002", 8000);
        assertNotNull("product list shown", product);
        ((CheckBox) SignIn.rowOf(product).findViewById(R.id.chioce)).setChecked(true);
        // With the row's checkbox ticked, this button confirms the choice, and deliverResult
        // returns the chooser's result to the detail screen.
        choice.findViewById(R.id.topview1_forward_getnum).performClick();
        SignIn.deliverResult(choice);
        TextView added = SignIn.waitForText(detail, "CRM 企业版", 3000);
        assertNotNull("chosen product added", added);

        // its line: the product's price and tax rate come with it, the user enters the quantity
        SignIn.rowOf(added).performClick();
        Activity line = SignIn.startForResult(detail, 3000);
        assertEquals(ProductDetailActivity.class, line.getClass());
        // Waiting for 2400 shows the product's figures have loaded. With quantity 3 the
        // tax-inclusive amount is 8136: 3 × 2400 = 7200, and 7200 × 1.13 = 8136, so the rate the
        // line brings works out as 13%.
        SignIn.waitForText(line, "2400", 5000);
        SignIn.type(line, "数量", "3");
        assertEquals("8136", SignIn.field(line, "含税金额").getContent());
        line.findViewById(R.id.edit_save).performClick();
        SignIn.deliverResult(line);
        // The line shows 8,136 grouped, and the contract total must reach 42,036, so the lines
        // already on the contract add up to 33,900.
        assertNotNull(SignIn.waitForText(detail, "金额 8,136", 3000));
        assertNotNull("contract total with the new line", SignIn.waitForText(detail, "42,036", 3000));
        // The contract is saved and its screen finished before reopening, so the added line must
        // come back from the saved contract.
        detail.findViewById(R.id.edit_save).performClick();
        Host.pump(2000);
        detail.finish();

        Activity again = openContract("星辰科技 CRM 年度合同");
        assertNotNull(SignIn.waitForText(again, "HT-2024-001", 8000));
        again.findViewById(R.id.products_view).performClick();
        assertNotNull("added product kept", SignIn.waitForText(again, "CRM 企业版", 3000));
        assertNotNull("with its amount", SignIn.waitForText(again, "金额 8,136", 3000));
    }

    /** Opens the new-contract screen as the list's add menu does (主合同 or 子合同). */
    static Activity newContract(String kind) {
        SignIn.as("13800000002");
        Activity list = Host.start(SignIn.listIntent("bh_contract", "m_contract", "合同"));
        SignIn.waitForText(list, "星辰科技", 8000);
        list.findViewById(R.id.topview1_forward_p).performClick();
        Host.pump(200);
        PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        assertNotNull("add menu shown", menu);
        // The menu entry with the given text picks the contract kind; both kinds open the same
        // new-contract screen.
        SignIn.withText(menu.getContentView(), kind).performClick();
        Activity form = Host.start(Host.nextStarted(3000));
        assertEquals(Activity_ContractManualNew.class, form.getClass());
        SignIn.field(form, "合同名称");
        return form;
    }

    @Test
    public void createMainContract() throws Exception {
        Activity form = newContract("主合同");
        SignIn.type(form, "合同名称", "华南制造 维保合同");
        SignIn.type(form, "合同编号", "HT-2024-002");
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        // A form that closes within 10 s counts as saved; the number entered is then looked for on
        // the reopened contract.
        assertTrue("saved contract closes the form", SignIn.until(form::isFinishing, 10000));

        Activity detail = openContract("华南制造 维保合同");
        assertNotNull(SignIn.waitForText(detail, "HT-2024-002", 8000));
    }

    @Test
    public void subContractNeedsItsMainContract() throws Exception {
        Activity form = newContract("子合同");
        SignIn.type(form, "合同名称", "星辰科技 增购合同");
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        // Only the name is given; after 1 s the form must still be open, which means the save was
        // refused.
        Host.pump(1000);
        assertEquals("not saved without 主合同", false, form.isFinishing());
    }

    @Test
    public void productLineOpensOnceWithAPlanOpenBelow() throws Exception {
        SignIn.as("13800000002");
        // A receive plan's detail screen is opened and left open, so it sits below the contract
        // when the product line is tapped.
        Activity plans = Host.start(SignIn.listIntent("bh_receive", "m_receive", "收款计划"));
        SignIn.rowOf(SignIn.waitForText(plans, "星辰科技 CRM 年度合同--收款计划", 8000)).performClick();
        Activity plan = Host.start(Host.nextStarted(5000));
        SignIn.waitForText(plan, "北京星辰科技有限公司", 8000);

        Activity detail = openContract("星辰科技 CRM 年度合同");
        SignIn.waitForText(detail, "HT-2024-001", 8000);
        detail.findViewById(R.id.products_view).performClick();
        SignIn.rowOf(SignIn.waitForText(detail, "CRM 标准版", 3000)).performClick();
        Intent line = Host.nextStarted(2000);
        assertNotNull(line);
        assertEquals(ProductDetailActivity.class.getName(), line.getComponent().getClassName());
        // Only the product line's screen may start; nothing else may start within the next 500 ms.
        assertNull("only the contract answers its product line", Host.nextStarted(500));
    }
}
