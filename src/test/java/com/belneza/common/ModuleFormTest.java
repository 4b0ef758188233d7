/*
 * Tests the create form of several modules. openForm signs in and opens the form from the module's
 * list. The tests fill items found by label, save through SignIn.save or saveTold, then check
 * either that the form finished or which message stopped it. Choices arrive either as a dialog,
 * read back with ShadowDialog.getLatestDialog, or as a started screen whose result is handed to
 * the form with receiveResult.
 */
package com.belneza.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belneza.Wlist.PersonalDetailsModelItem;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The create form (ManualNewActivity): fields from the template, their types and checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ModuleFormTest {

    /**
     * After each test, the screens it opened are closed through SignIn.
     */
    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    private Activity openForm(String port, String moduleId, String name) throws Exception {
        SignIn.as("13800000001");
        return SignIn.newForm(SignIn.openList(port, moduleId, name));
    }

    @Test
    public void newCustomerIsSavedListedAndShown() throws Exception {
        SignIn.as("13800000001");
        // create takes label and value pairs, fills them in and saves, then returns the form,
        // which has finished once saved.
        Activity form = SignIn.create(SignIn.openList("bh_customer", "m_cust", "客户"),
                "客户名称", "杭州新测试客户", "地址", "杭州市西湖区文三路9号");
        assertTrue("the form closes once saved", form.isFinishing());
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "杭州新测试客户");
        assertNotNull(SignIn.waitForText(details, "杭州市西湖区文三路9号", 3000));
    }

    @Test
    public void requiredFieldLeftEmptyStopsTheSave() throws Exception {
        Activity form = openForm("bh_customer", "m_cust", "客户");
        // With the customer name left empty, saveTold finds the message naming the missing label,
        // and the form stays open.
        assertTrue(SignIn.saveTold(form, "请填写必填项 : 客户名称"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void malformedEmailStopsTheSave() throws Exception {
        Activity form = openForm("bh_contact", "m_contact", "联系人");
        SignIn.field(form, "姓名").getEt_content_DetailsModelItem().setText("邮箱测试联系人");
        // A text with no @ sign is refused as an e-mail address before anything is saved.
        SignIn.field(form, "邮箱").getEt_content_DetailsModelItem().setText("chen.example.com");
        assertTrue(SignIn.saveTold(form, "请输入正确的邮箱格式!"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void productNameInUseIsSavedOnlyWhenConfirmed() throws Exception {
        Activity form = openForm("bh_product", "m_product", "产品");
        SignIn.field(form, "产品名称").getEt_content_DetailsModelItem().setText("CRM 企业版");
        SignIn.field(form, "单价").getEt_content_DetailsModelItem().setText("3600");
        // Saving a product whose name is already in use asks first, and the form finishes only
        // after bt2 confirms.
        SignIn.save(form);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(SignIn.withText(ask.getWindow().getDecorView(), "是否继续保存数据?"));
        assertFalse(form.isFinishing());
        ask.findViewById(R.id.bt2_dialog_personal_details).performClick();
        assertTrue(SignIn.until(form::isFinishing, 10000));
    }

    @Test
    public void dropDownOffersTheTemplateOptions() throws Exception {
        Activity form = openForm("bh_customer", "m_cust", "客户");
        PersonalDetailsModelItem level = SignIn.field(form, "客户级别");
        level.findViewById(R.id.all_P_model).performClick();
        // The 300 ms pumps give the option dialog time to appear and the choice time to reach the
        // item.
        Host.pump(300);
        Dialog options = ShadowDialog.getLatestDialog();
        View option = SignIn.withText(options.getWindow().getDecorView(), "普通客户");
        assertNotNull(option);
        option.performClick();
        Host.pump(300);
        assertEquals("普通客户", level.getContent());
    }

    @Test
    public void dateFieldTakesThePickedDay() throws Exception {
        Activity form = openForm("bh_opportunity", "m_opp", "商机");
        PersonalDetailsModelItem date = SignIn.field(form, "预计成交日期");
        date.findViewById(R.id.all_P_model).performClick();
        Host.pump(300);
        Dialog picker = ShadowDialog.getLatestDialog();
        SignIn.withText(picker.getWindow().getDecorView(), "确定").performClick();
        Host.pump(300);
        // Only the length is checked: 10 characters for a year-month-day text of 4+1+2+1+2. The
        // test therefore does not depend on which day the picker opens on.
        assertEquals(10, date.getContent().length());
    }

    @Test
    public void lookupTakesTheChosenCustomer() throws Exception {
        Activity form = openForm("bh_contact", "m_contact", "联系人");
        SignIn.field(form, "姓名").getEt_content_DetailsModelItem().setText("查找测试联系人");
        PersonalDetailsModelItem customer = SignIn.field(form, "所属客户");
        // The search icon of a lookup item starts a picker screen rather than a dialog.
        customer.findViewById(R.id.item_searcher).performClick();
        Intent toPicker = Host.nextStarted(3000);
        Activity picker = Host.start(toPicker);
        SignIn.rowOf(SignIn.waitForText(picker, "广州华南制造集团", 3000)).performClick();
        Host.pump(300);
        // ll_ok finishes the picker with its result, which is then handed to the form by hand.
        picker.findViewById(R.id.ll_ok).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广州华南制造集团", customer.getContent());
        SignIn.save(form);
        Activity details = SignIn.openRow(SignIn.openList("bh_contact", "m_contact", "联系人"), "查找测试联系人");
        // After the save, the chosen customer is read back from the new contact's details.
        assertEquals("广州华南制造集团", SignIn.field(details, "所属客户").getContent());
    }

    @Test
    public void ownerIsChosenFromTheUsers() throws Exception {
        Activity form = openForm("bh_customer", "m_cust", "客户");
        SignIn.field(form, "客户名称").getEt_content_DetailsModelItem().setText("负责人测试客户");
        PersonalDetailsModelItem owner = SignIn.field(form, "负责人");
        // The owner's search icon shows a dialog of users, not a screen, and the pump gives it
        // 1000 ms to fill.
        owner.findViewById(R.id.item_searcher).performClick();
        Host.pump(1000);
        Dialog users = ShadowDialog.getLatestDialog();
        SignIn.withText(users.getWindow().getDecorView(), "王强").performClick();
        assertEquals("王强", owner.getContent());
        SignIn.save(form);
        Activity details = SignIn.openRow(SignIn.openList("bh_customer", "m_cust", "客户"), "负责人测试客户");
        assertEquals("王强", SignIn.field(details, "负责人").getContent());
    }
}
