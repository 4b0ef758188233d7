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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The contract module's jobs as a user drives them from the CRM tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowMobclickAgent.class)
public class ContractJobsTest {

    /** Logs in as lina, opens the contract list and the contract named name. */
    static Activity openContract(String name) {
        SignedIn.login("13800000002");
        Activity list = Host.start(SignedIn.listIntent("bh_contract", "m_contract", "合同"));
        assertEquals(Activity_Contract.class, list.getClass());
        TextView row = SignedIn.waitForText(list, name, 8000);
        assertNotNull("contract row not shown", row);
        SignedIn.rowOf(row).performClick();
        Intent details = Host.nextStarted(8000);
        assertNotNull(details);
        Activity detail = Host.start(details);
        assertEquals(ActivityContractDetail.class, detail.getClass());
        return detail;
    }

    @Test
    public void listThenOpenContract() throws Exception {
        Activity detail = openContract("星辰科技 CRM 年度合同");
        assertNotNull(SignedIn.waitForText(detail, "HT-2024-001", 8000));
        Host.dump(detail, "contract-detail");
        detail.findViewById(R.id.products_view).performClick();
        Host.pump(500);
        assertNotNull("product lines shown", SignedIn.waitForText(detail, "CRM 标准版", 3000));
        assertNotNull(SignedIn.findPart(detail.getWindow().getDecorView(), "实施服务"));
        Host.dump(detail, "contract-products");
    }

    @Test
    public void addProductToContract() throws Exception {
        Activity detail = openContract("星辰科技 CRM 年度合同");
        assertNotNull(SignedIn.waitForText(detail, "HT-2024-001", 8000));
        SignedIn.clickText(detail, "编辑");
        detail.findViewById(R.id.products_view).performClick();
        Host.pump(300);
        detail.findViewById(R.id.add_products).performClick();
        Activity choice = SignedIn.startForResult(detail, 3000);
        assertEquals(ActivityProductChoiceList.class, choice.getClass());
        TextView product = SignedIn.waitForText(choice, "CRM 企业版--P-002", 8000);
        assertNotNull("product list shown", product);
        ((CheckBox) SignedIn.rowOf(product).findViewById(R.id.chioce)).setChecked(true);
        choice.findViewById(R.id.topview1_forward_getnum).performClick();
        SignedIn.deliverResult(choice);
        TextView added = SignedIn.waitForText(detail, "CRM 企业版", 3000);
        assertNotNull("chosen product added", added);
        Host.dump(detail, "contract-add-product");

        // its line: the product's price and tax rate come with it, the user enters the quantity
        SignedIn.rowOf(added).performClick();
        Activity line = SignedIn.startForResult(detail, 3000);
        assertEquals(ProductDetailActivity.class, line.getClass());
        SignedIn.waitForText(line, "2400", 5000);
        Host.dump(line, "contract-product-line");
        SignedIn.type(line, "数量", "3");
        assertEquals("8136", SignedIn.field(line, "含税金额").getContent());
        line.findViewById(R.id.edit_save).performClick();
        SignedIn.deliverResult(line);
        assertNotNull(SignedIn.waitForText(detail, "金额 8,136", 3000));
        assertNotNull("contract total with the new line", SignedIn.waitForText(detail, "42,036", 3000));
        detail.findViewById(R.id.edit_save).performClick();
        Host.pump(2000);
        detail.finish();

        Activity again = openContract("星辰科技 CRM 年度合同");
        assertNotNull(SignedIn.waitForText(again, "HT-2024-001", 8000));
        again.findViewById(R.id.products_view).performClick();
        assertNotNull("added product kept", SignedIn.waitForText(again, "CRM 企业版", 3000));
        assertNotNull("with its amount", SignedIn.waitForText(again, "金额 8,136", 3000));
    }

    /** Opens the new-contract screen as the list's add menu does (主合同 or 子合同). */
    static Activity newContract(String kind) {
        SignedIn.login("13800000002");
        Activity list = Host.start(SignedIn.listIntent("bh_contract", "m_contract", "合同"));
        SignedIn.waitForText(list, "星辰科技", 8000);
        list.findViewById(R.id.topview1_forward_p).performClick();
        Host.pump(200);
        PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        assertNotNull("add menu shown", menu);
        SignedIn.find(menu.getContentView(), TextView.class, kind).performClick();
        Activity form = Host.start(Host.nextStarted(3000));
        assertEquals(Activity_ContractManualNew.class, form.getClass());
        SignedIn.field(form, "合同名称");
        return form;
    }

    @Test
    public void createMainContract() throws Exception {
        Activity form = newContract("主合同");
        SignedIn.type(form, "合同名称", "华南制造 维保合同");
        SignedIn.type(form, "合同编号", "HT-2024-002");
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        Host.pump(1500);
        Host.dump(form, "contract-new");
        assertEquals("saved contract closes the form", true, form.isFinishing());

        Activity detail = openContract("华南制造 维保合同");
        assertNotNull(SignedIn.waitForText(detail, "HT-2024-002", 8000));
    }

    @Test
    public void subContractNeedsItsMainContract() throws Exception {
        Activity form = newContract("子合同");
        SignedIn.type(form, "合同名称", "星辰科技 增购合同");
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        Host.pump(1000);
        assertEquals("not saved without 主合同", false, form.isFinishing());
    }

    @Test
    public void productLineOpensOnceWithAPlanOpenBelow() throws Exception {
        SignedIn.login("13800000002");
        Activity plans = Host.start(SignedIn.listIntent("bh_receive", "m_receive", "收款计划"));
        SignedIn.rowOf(SignedIn.waitForText(plans, "星辰科技 CRM 年度合同--收款计划", 8000)).performClick();
        Activity plan = Host.start(Host.nextStarted(5000));
        SignedIn.waitForText(plan, "北京星辰科技有限公司", 8000);

        Activity detail = openContract("星辰科技 CRM 年度合同");
        SignedIn.waitForText(detail, "HT-2024-001", 8000);
        detail.findViewById(R.id.products_view).performClick();
        SignedIn.rowOf(SignedIn.waitForText(detail, "CRM 标准版", 3000)).performClick();
        Intent line = Host.nextStarted(2000);
        assertNotNull(line);
        assertEquals(ProductDetailActivity.class.getName(), line.getComponent().getClassName());
        assertNull("only the contract answers its product line", Host.nextStarted(500));
    }
}
