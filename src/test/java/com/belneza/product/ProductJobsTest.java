/*
 * Walks through creating a product in the UI: opening the product list, filling the new-product
 * form, choosing a unit group and a catalogue entry through pickers started for a result, saving,
 * and reopening the product from the list. Each picker follows the same order: tap the form field,
 * catch the started picker, make a choice, deliver the result back, then read the field the picker
 * filled.
 */
package com.belneza.product;

import android.app.Activity;
import android.widget.TextView;

import com.belneza.common.activity.Activity_CurrencyList;
import com.belneza.product.activity.Activity_Product;
import com.belneza.product.activity.Activity_ProductManualNew;
import com.belneza.product.activity.ProductClassificationActivity;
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

/** Products: a new product's unit group brings its units, its catalogue is picked level by level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductJobsTest {

    @After
    public void closeScreens() {
        // Closes the screens after each test so later tests start from nothing.
        SignIn.closeAll();
    }

    @Test
    public void newProductWithUnitsAndCatalogue() throws Exception {
        SignIn.as("13800000001");
        // The list intent names the module, the menu key and the title; the class check confirms
        // that it resolves to the product list.
        Activity list = Host.start(SignIn.listIntent("bh_product", "m_product", "产品"));
        assertEquals(Activity_Product.class, list.getClass());
        // Waits until an existing product is shown, so the list has finished loading before the
        // add button is clicked.
        SignIn.waitForText(list, "CRM 标准版", 8000);
        list.findViewById(R.id.topview1_forward_p).performClick();
        Activity form = Host.start(Host.nextStarted(3000));
        assertEquals(Activity_ProductManualNew.class, form.getClass());
        SignIn.type(form, "产品名称", "CRM 专业版");
        // The tax rate is already filled in before the user has typed anything into it.
        assertEquals("new products start at the usual tax rate", "17", SignIn.field(form, "销项税率").getContent());

        SignIn.field(form, "计量单位组").getTv_content_DetailsModelItem().performClick();
        Activity groups = SignIn.startForResult(form, 3000);
        assertEquals(Activity_CurrencyList.class, groups.getClass());
        // Picking "数量单位" and confirming should fill the conversion method and the main unit from
        // that group.
        SignIn.clickText(groups, "数量单位");
        groups.findViewById(R.id.selected).performClick();
        SignIn.deliverResult(groups);
        assertEquals("固定换算率", SignIn.field(form, "换算方式").getContent());
        assertEquals("the group's main unit", "个", SignIn.field(form, "主单位").getContent());

        SignIn.field(form, "产品目录").getTv_content_DetailsModelItem().performClick();
        Activity catalogue = SignIn.startForResult(form, 3000);
        assertEquals(ProductClassificationActivity.class, catalogue.getClass());
        // The catalogue is entered one level at a time, parent first, so "CRM 套件" is only visible
        // after "软件" has been clicked.
        SignIn.clickText(catalogue, "软件");
        SignIn.clickText(catalogue, "CRM 套件");
        SignIn.clickText(catalogue, "确定");
        SignIn.deliverResult(catalogue);
        assertEquals("CRM 套件", SignIn.field(form, "产品目录").getContent());

        // Saving should close the form within 10 seconds; the list is then started again so it
        // shows the new row.
        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        assertTrue(SignIn.until(form::isFinishing, 10000));
        Activity again = Host.start(SignIn.listIntent("bh_product", "m_product", "产品"));
        TextView row = SignIn.waitForText(again, "CRM 专业版", 8000);
        assertNotNull(row);
        SignIn.rowOf(row).performClick();
        Activity details = Host.start(Host.nextStarted(5000));
        // The details screen is waited on until the catalogue name appears, so loading has
        // finished before the unit field is read.
        assertNotNull(SignIn.waitForText(details, "CRM 套件", 5000));
        assertEquals("个", SignIn.field(details, "主单位").getContent());
    }
}
