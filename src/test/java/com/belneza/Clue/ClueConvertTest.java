package com.belneza.Clue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belneza.Clue.activity.ActivityClueConvert;
import com.belneza.Clue.activity.ActivityClueDetails;
import com.belneza.Clue.activity.Activity_ClueChioceList;
import com.belneza.Clue.activity.Activity_ClueConvertDetails;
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

/** Converting a clue into a customer, a contact and an opportunity, and the choices it offers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowMobclickAgent.class)
public class ClueConvertTest {

    /** Opens the clue from the clue list and presses 转换 on its details. */
    private static Activity convert(String clue) {
        SignedIn.login("13800000002");
        Activity list = Host.start(SignedIn.listIntent("bh_clue", "m_clue", "线索"));
        TextView row = SignedIn.waitForText(list, clue, 8000);
        assertNotNull("clue listed", row);
        SignedIn.rowOf(row).performClick();
        Activity details = Host.start(Host.nextStarted(5000));
        assertEquals(ActivityClueDetails.class, details.getClass());
        SignedIn.clickText(details, "转换");
        Activity convert = Host.start(Host.nextStarted(3000));
        assertEquals(ActivityClueConvert.class, convert.getClass());
        return convert;
    }

    /** Presses 完成 and opens what the clue became. */
    private static Activity finish(Activity convert) {
        convert.findViewById(R.id.clue_convert_bottom_ensure).performClick();
        Host.pump(1500);
        assertEquals("conversion closes the screen", true, convert.isFinishing());
        Activity result = Host.start(Host.nextStarted(3000));
        assertEquals(Activity_ClueConvertDetails.class, result.getClass());
        Host.pump(1000);
        return result;
    }

    @Test
    public void newCustomerContactAndOpportunity() throws Exception {
        Activity convert = convert("孙浩");
        assertNotNull(SignedIn.waitForText(convert, "新建联系人 : 孙浩, 新建客户 : 杭州云帆网络", 5000));
        convert.findViewById(R.id.clue_convert_tv_title).performClick();
        SignedIn.type(convert, "预计金额", "60000");
        convert.findViewById(R.id.clue_convert_bottom_ensure).performClick();
        Host.pump(1000);
        assertEquals("an opportunity needs the contact's role", false, convert.isFinishing());
        SignedIn.field(convert, "联系人角色").setMyTextContent("决策人");
        Host.dump(convert, "clue-convert");
        Activity result = finish(convert);
        Host.dump(result, "clue-converted");
        assertNotNull(SignedIn.waitForText(result, "杭州云帆网络", 3000));
        assertNotNull(SignedIn.findPart(result.getWindow().getDecorView(), "孙浩-"));

        Activity customers = Host.start(SignedIn.listIntent("bh_customer", "m_cust", "客户"));
        assertNotNull("the new customer is listed", SignedIn.waitForText(customers, "杭州云帆网络", 8000));
    }

    @Test
    public void existingContactKeepsItsCustomer() throws Exception {
        Activity convert = convert("陈明");
        // the clue's phone is a contact's: adding to that contact is offered first
        assertNotNull(SignedIn.waitForText(convert, "添加到已有联系人", 5000));
        convert.findViewById(R.id.clue_convert_headicon).performClick();
        Activity choice = SignedIn.startForResult(convert, 3000);
        assertEquals(Activity_ClueChioceList.class, choice.getClass());
        TextView contact = SignedIn.waitForText(choice, "13722220001", 3000);
        ((CheckBox) SignedIn.rowOf(contact).findViewById(R.id.cb_clue_chioce_list_item)).performClick();
        Host.pump(200);
        choice.findViewById(R.id.clue_chioce_ensure).performClick();
        SignedIn.deliverResult(choice);
        Activity result = finish(convert);
        assertNotNull("became the existing customer", SignedIn.waitForText(result, "北京星辰科技有限公司", 3000));
        assertNotNull("and the existing contact", SignedIn.findPart(result.getWindow().getDecorView(), "陈明"));
    }
}
