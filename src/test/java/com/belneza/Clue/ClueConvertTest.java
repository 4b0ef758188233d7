/*
 * Robolectric tests of converting a clue into a customer, a contact and an opportunity. The
 * convert helper opens the clue list through SignIn.listIntent, opens the clue's details and
 * presses 转换. The finish helper presses 完成, waits for the conversion screen to close and opens the
 * result details screen. One test creates all three records and finds the new customer in the
 * customer list. The other adds the clue to an existing contact chosen from a list and checks that
 * the contact's customer is used.
 */
package com.belneza.Clue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belneza.Clue.activity.ActivityClueConvert;
import com.belneza.Clue.activity.ActivityClueDetails;
import com.belneza.Clue.activity.Activity_ClueChioceList;
import com.belneza.Clue.activity.Activity_ClueConvertDetails;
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
import static org.junit.Assert.assertNull;

/** Converting a clue into a customer, a contact and an opportunity, and the choices it offers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClueConvertTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    /** Opens the clue from the clue list and presses 转换 on its details. */
    private static Activity convert(String clue) {
        // The list is opened under the account SignIn.as signs in.
        SignIn.as("13800000002");
        // The module type, menu key and title name which list to open.
        Activity list = Host.start(SignIn.listIntent("bh_clue", "m_clue", "线索"));
        // Waits for the clue's row to load before tapping it.
        TextView row = SignIn.waitForText(list, clue, 8000);
        assertNotNull("clue listed", row);
        // The tap goes to the whole row that holds the name text, not the text alone.
        SignIn.rowOf(row).performClick();
        Activity details = Host.start(Host.nextStarted(5000));
        assertEquals(ActivityClueDetails.class, details.getClass());
        SignIn.clickText(details, "转换");
        // 转换 starts the conversion screen, picked up as the next started intent.
        Activity convert = Host.start(Host.nextStarted(3000));
        assertEquals(ActivityClueConvert.class, convert.getClass());
        return convert;
    }

    /** Presses 完成 and opens what the clue became. */
    private static Activity finish(Activity convert) {
        convert.findViewById(R.id.clue_convert_bottom_ensure).performClick();
        // Conversion works in the background, so closing is awaited up to 10 s.
        assertTrue("conversion closes the screen", SignIn.until(convert::isFinishing, 10000));
        Activity result = Host.start(Host.nextStarted(3000));
        assertEquals(Activity_ClueConvertDetails.class, result.getClass());
        Host.pump(1000);
        return result;
    }

    @Test
    public void newCustomerContactAndOpportunity() throws Exception {
        Activity convert = convert("孙浩");
        // With no matching contact or customer, the screen offers to create both, named from the
        // clue.
        assertNotNull(SignIn.waitForText(convert, "新建联系人 : 孙浩, 新建客户 : 杭州云帆网络", 5000));
        convert.findViewById(R.id.clue_convert_tv_title).performClick();
        // The amount makes the opportunity part of the conversion.
        SignIn.type(convert, "预计金额", "60000");
        convert.findViewById(R.id.clue_convert_bottom_ensure).performClick();
        // Without the contact's role, saving is refused and the screen stays open for the 3 s
        // checked.
        assertFalse("an opportunity needs the contact's role", SignIn.until(convert::isFinishing, 3000));
        // The role is set straight on the field rather than through its chooser.
        SignIn.field(convert, "联系人角色").setMyTextContent("决策人");
        Activity result = finish(convert);
        assertNotNull(SignIn.waitForText(result, "杭州云帆网络", 3000));
        // The new contact is shown with a trailing dash after its name.
        assertNotNull(SignIn.containing(result.getWindow().getDecorView(), "孙浩-"));

        // The customer list is reopened to check that the new customer was stored, not only shown.
        Activity customers = Host.start(SignIn.listIntent("bh_customer", "m_cust", "客户"));
        assertNotNull("the new customer is listed", SignIn.waitForText(customers, "杭州云帆网络", 8000));
    }

    @Test
    public void existingContactKeepsItsCustomer() throws Exception {
        Activity convert = convert("陈明");
        // the clue's phone is a contact's: adding to that contact is offered first
        assertNotNull(SignIn.waitForText(convert, "添加到已有联系人", 5000));
        // The head icon opens the list of contacts to choose from, started for a result.
        convert.findViewById(R.id.clue_convert_headicon).performClick();
        Activity choice = SignIn.startForResult(convert, 3000);
        assertEquals(Activity_ClueChioceList.class, choice.getClass());
        // The contact is found in the list by its phone number.
        TextView contact = SignIn.waitForText(choice, "13722220001", 3000);
        ((CheckBox) SignIn.rowOf(contact).findViewById(R.id.cb_clue_chioce_list_item)).performClick();
        Host.pump(200);
        choice.findViewById(R.id.clue_chioce_ensure).performClick();
        // The choice's result has to be handed back by hand before finishing.
        SignIn.deliverResult(choice);
        Activity result = finish(convert);
        // The result shows the customer the existing contact already belongs to, not a new one.
        assertNotNull("became the existing customer", SignIn.waitForText(result, "北京星辰科技有限公司", 3000));
        assertNotNull("and the existing contact", SignIn.containing(result.getWindow().getDecorView(), "陈明"));
    }
}
