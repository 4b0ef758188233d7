/*
 * Robolectric test that walks a customer's address book through adding an address. It opens the
 * book with the extras a details screen uses, then goes from the add button to the address editor
 * and from there to the region chooser. Each screen started for a result is picked up with
 * SignIn.startForResult and its result handed back with SignIn.deliverResult. The test checks the
 * chosen region text, saves a default address, and finds the new street in the book.
 */
package com.belneza.Address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belneza.Address.activity.ChoiceCityActivity;
import com.belneza.Address.activity.CityActivity;
import com.belneza.Address.activity.RelationAddressActivity;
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

/** A record's address book, opened as a details screen's related "地址" entry opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddressJobsTest {

    /**
     * Closes every screen after each test so the next one starts without leftover activities.
     */
    @After
    public void closeScreens() {
        SignIn.closeAll();
    }


    @Test
    public void addsADefaultAddressToACustomer() throws Exception {
        Activity main = SignIn.as("13800000002");
        // Same extras a details screen's related entry passes: the module type and the record id.
        Intent open = new Intent(main, RelationAddressActivity.class);
        open.putExtra("moduleType", "bh_customer");
        open.putExtra("id", "cust2");
        Activity book = Host.start(open);
        // Lets the book's loading finish before its buttons are used.
        Host.pump(1000);

        // The add button starts the editor for a result rather than in place.
        book.findViewById(R.id.add_address).performClick();
        Activity editor = SignIn.startForResult(book, 2000);
        assertEquals(CityActivity.class, editor.getClass());
        Host.pump(1000);
        // customers ask for the street address
        assertTrue(editor.findViewById(R.id.city_address_required).isShown());

        editor.findViewById(R.id.choice_city).performClick();
        Activity regions = SignIn.startForResult(editor, 2000);
        assertEquals(ChoiceCityActivity.class, regions.getClass());
        Host.pump(1000);
        // Three taps walk province, city and district; after the district the chooser closes
        // itself.
        for (String place : new String[]{"广东省", "广州市", "天河区"}) {
            SignIn.tap(SignIn.withText(regions.getWindow().getDecorView(), place));
            Host.pump(1000);
        }
        assertTrue("the region choice stayed open", regions.isFinishing());
        // The chooser's result has to be handed back by hand; the editor then shows the three
        // levels joined with '|', trailing '|' included.
        SignIn.deliverResult(regions);
        assertEquals("广东省|广州市|天河区|", ((TextView) editor.findViewById(R.id.choice_city)).getText().toString());

        ((EditText) editor.findViewById(R.id.choice_city_address)).setText("体育西路 1 号");
        ((CheckBox) editor.findViewById(R.id.check_box_content)).setChecked(true);
        editor.findViewById(R.id.city_save).performClick();
        assertTrue("the address editor stayed open", editor.isFinishing());
        // Gives the editor's result to the book, which then lists the saved street.
        SignIn.deliverResult(editor);
        Host.pump(1000);
        assertNotNull("the new address is not listed", SignIn.containing(book.getWindow().getDecorView(), "体育西路 1 号"));
    }
}
