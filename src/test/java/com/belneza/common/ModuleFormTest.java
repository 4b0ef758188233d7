package com.belneza.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.belneza.Wlist.PersonalDetailsModelItem;
import com.cyrovio.host.Host;
import com.cyrovio.legacy.R;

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

    private Activity openForm(String port, String moduleId, String name) throws Exception {
        CrmSession.login("13800000001");
        Activity list = CrmSession.openList(port, moduleId, name);
        list.findViewById(R.id.topview1_forward_p).performClick();
        PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        if (menu != null && menu.isShowing()) {
            menu.getContentView().findViewById(R.id.manual_new).performClick();
        }
        Activity form = Host.start(Host.nextStarted(3000));
        Host.pump(1000);
        return form;
    }

    @Test
    public void newCustomerIsSavedListedAndShown() throws Exception {
        CrmSession.login("13800000001");
        Activity form = CrmSession.create(CrmSession.openList("bh_customer", "m_cust", "客户"),
                "客户名称", "杭州新测试客户", "地址", "杭州市西湖区文三路9号");
        assertTrue("the form closes once saved", form.isFinishing());
        Activity details = CrmSession.openRow(CrmSession.openList("bh_customer", "m_cust", "客户"), "杭州新测试客户");
        Host.dump(details, "cust-new-details");
        assertNotNull(CrmSession.waitForText(details, "杭州市西湖区文三路9号", 3000));
    }

    @Test
    public void requiredFieldLeftEmptyStopsTheSave() throws Exception {
        Activity form = openForm("bh_customer", "m_cust", "客户");
        assertTrue(CrmSession.saveTold(form, "请填写必填项 : 客户名称"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void malformedEmailStopsTheSave() throws Exception {
        Activity form = openForm("bh_contact", "m_contact", "联系人");
        CrmSession.field(form, "姓名").getEt_content_DetailsModelItem().setText("邮箱测试联系人");
        CrmSession.field(form, "邮箱").getEt_content_DetailsModelItem().setText("chen.example.com");
        assertTrue(CrmSession.saveTold(form, "请输入正确的邮箱格式!"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void productNameInUseIsSavedOnlyWhenConfirmed() throws Exception {
        Activity form = openForm("bh_product", "m_product", "产品");
        CrmSession.field(form, "产品名称").getEt_content_DetailsModelItem().setText("CRM 企业版");
        CrmSession.field(form, "单价").getEt_content_DetailsModelItem().setText("3600");
        CrmSession.save(form);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(CrmSession.findText(ask.getWindow().getDecorView(), "是否继续保存数据?"));
        assertFalse(form.isFinishing());
        ask.findViewById(R.id.bt2_dialog_personal_details).performClick();
        Host.pump(1500);
        assertTrue(form.isFinishing());
    }

    @Test
    public void dropDownOffersTheTemplateOptions() throws Exception {
        Activity form = openForm("bh_customer", "m_cust", "客户");
        PersonalDetailsModelItem level = CrmSession.field(form, "客户级别");
        level.findViewById(R.id.all_P_model).performClick();
        Host.pump(300);
        Dialog options = ShadowDialog.getLatestDialog();
        View option = CrmSession.findText(options.getWindow().getDecorView(), "普通客户");
        assertNotNull(option);
        option.performClick();
        Host.pump(300);
        Host.dump(form, "form-dropdown");
        assertEquals("普通客户", level.getContent());
    }

    @Test
    public void dateFieldTakesThePickedDay() throws Exception {
        Activity form = openForm("bh_opportunity", "m_opp", "商机");
        PersonalDetailsModelItem date = CrmSession.field(form, "预计成交日期");
        date.findViewById(R.id.all_P_model).performClick();
        Host.pump(300);
        Dialog picker = ShadowDialog.getLatestDialog();
        Host.dump(form, "form-date");
        CrmSession.findText(picker.getWindow().getDecorView(), "确定").performClick();
        Host.pump(300);
        assertEquals(10, date.getContent().length());
    }

    @Test
    public void lookupTakesTheChosenCustomer() throws Exception {
        Activity form = openForm("bh_contact", "m_contact", "联系人");
        CrmSession.field(form, "姓名").getEt_content_DetailsModelItem().setText("查找测试联系人");
        PersonalDetailsModelItem customer = CrmSession.field(form, "所属客户");
        customer.findViewById(R.id.item_searcher).performClick();
        Intent toPicker = Host.nextStarted(3000);
        Activity picker = Host.start(toPicker);
        CrmSession.rowOf(CrmSession.waitForText(picker, "广州华南制造集团", 3000)).performClick();
        Host.pump(300);
        picker.findViewById(R.id.ll_ok).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广州华南制造集团", customer.getContent());
        CrmSession.save(form);
        Activity details = CrmSession.openRow(CrmSession.openList("bh_contact", "m_contact", "联系人"), "查找测试联系人");
        assertEquals("广州华南制造集团", CrmSession.field(details, "所属客户").getContent());
    }

    @Test
    public void ownerIsChosenFromTheUsers() throws Exception {
        Activity form = openForm("bh_customer", "m_cust", "客户");
        CrmSession.field(form, "客户名称").getEt_content_DetailsModelItem().setText("负责人测试客户");
        PersonalDetailsModelItem owner = CrmSession.field(form, "负责人");
        owner.findViewById(R.id.item_searcher).performClick();
        Host.pump(1000);
        Dialog users = ShadowDialog.getLatestDialog();
        CrmSession.findText(users.getWindow().getDecorView(), "王强").performClick();
        assertEquals("王强", owner.getContent());
        CrmSession.save(form);
        Activity details = CrmSession.openRow(CrmSession.openList("bh_customer", "m_cust", "客户"), "负责人测试客户");
        assertEquals("王强", CrmSession.field(details, "负责人").getContent());
    }
}
