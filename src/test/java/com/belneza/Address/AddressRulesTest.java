/*
 * Robolectric test of what the address editor requires before saving, opened directly with the
 * default extras an address book passes. Three cases run in order, each on a fresh editor: a
 * cleared region, a customer with a blank street, and a contact with no street. After each of the
 * first two, SignIn.closeAll closes the editor before the next one opens.
 */
package com.belneza.Address;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belneza.Address.activity.CityActivity;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the address editor asks for before it gives an address back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddressRulesTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    /** The editor as a record's address book opens it to edit an address. */
    private static Activity editor(String moduleType, String province, String city, String district, String detail) {
        // The editor is started from the screen SignIn.as returns, as the book would start it.
        Activity main = SignIn.as("13800000002");
        Intent intent = new Intent(main, CityActivity.class);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("defaultProvince", province);
        intent.putExtra("defaultCity", city);
        intent.putExtra("defaultDistrict", district);
        intent.putExtra("defaultAddress", detail);
        Activity editor = Host.start(intent);
        Host.pump(1000);
        return editor;
    }

    @Test
    public void aRegionIsAlwaysNeededAndTheStreetWhereTheModuleAsks() {
        Activity customers = editor("bh_customer", "北京市", "北京市", "海淀区", "");
        // The delete button clears the prefilled region, so saving must complain about the region.
        customers.findViewById(R.id.delete).performClick();
        // taps come apart in time, as the buttons' debouncing expects
        Host.pump(100);
        customers.findViewById(R.id.city_save).performClick();
        // The toast is read through Robolectric's shadow, the latest one shown.
        assertEquals("请选择地区信息!", ShadowToast.getTextOfLatestToast());
        SignIn.closeAll();

        // A street of one space counts as missing for customers.
        Activity customer = editor("bh_customer", "北京市", "北京市", "海淀区", " ");
        customer.findViewById(R.id.city_save).performClick();
        assertEquals("请填写详细地址信息!", ShadowToast.getTextOfLatestToast());
        // A failed check keeps the editor open.
        assertFalse(customer.isFinishing());
        SignIn.closeAll();

        // contacts do not ask for the street
        Activity contact = editor("bh_contact", "北京市", "北京市", "海淀区", "");
        ((EditText) contact.findViewById(R.id.choice_city_address)).setText("");
        // Clicking the checkbox sets it, so the result carries isDefault true.
        contact.findViewById(R.id.check_box_content).performClick();
        Host.pump(100);
        contact.findViewById(R.id.city_save).performClick();
        assertTrue(contact.isFinishing());
        // 44 is the result code the editor sets on a successful save.
        assertEquals(44, shadowOf(contact).getResultCode());
        Intent result = shadowOf(contact).getResultIntent();
        // The district is returned as its own extra, taken from the default passed in.
        assertEquals("海淀区", result.getStringExtra("district"));
        assertTrue(result.getBooleanExtra("isDefault", false));
    }
}
