package com.belneza.product;

import android.app.Activity;
import android.widget.TextView;

import com.belneza.common.activity.Activity_CurrencyList;
import com.belneza.product.activity.Activity_Product;
import com.belneza.product.activity.Activity_ProductManualNew;
import com.belneza.product.activity.ProductClassificationActivity;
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

/** Products: a new product's unit group brings its units, its catalogue is picked level by level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowMobclickAgent.class)
public class ProductJobsTest {

    @Test
    public void newProductWithUnitsAndCatalogue() throws Exception {
        SignedIn.login("13800000001");
        Activity list = Host.start(SignedIn.listIntent("bh_product", "m_product", "产品"));
        assertEquals(Activity_Product.class, list.getClass());
        SignedIn.waitForText(list, "CRM 标准版", 8000);
        list.findViewById(R.id.topview1_forward_p).performClick();
        Activity form = Host.start(Host.nextStarted(3000));
        assertEquals(Activity_ProductManualNew.class, form.getClass());
        SignedIn.type(form, "产品名称", "CRM 专业版");
        assertEquals("new products start at the usual tax rate", "17", SignedIn.field(form, "销项税率").getContent());

        SignedIn.field(form, "计量单位组").getTv_content_DetailsModelItem().performClick();
        Activity groups = SignedIn.startForResult(form, 3000);
        assertEquals(Activity_CurrencyList.class, groups.getClass());
        SignedIn.clickText(groups, "数量单位");
        groups.findViewById(R.id.selected).performClick();
        SignedIn.deliverResult(groups);
        assertEquals("固定换算率", SignedIn.field(form, "换算方式").getContent());
        assertEquals("the group's main unit", "个", SignedIn.field(form, "主单位").getContent());

        SignedIn.field(form, "产品目录").getTv_content_DetailsModelItem().performClick();
        Activity catalogue = SignedIn.startForResult(form, 3000);
        assertEquals(ProductClassificationActivity.class, catalogue.getClass());
        SignedIn.clickText(catalogue, "软件");
        SignedIn.clickText(catalogue, "CRM 套件");
        SignedIn.clickText(catalogue, "确定");
        SignedIn.deliverResult(catalogue);
        Host.dump(form, "product-new");
        assertEquals("CRM 套件", SignedIn.field(form, "产品目录").getContent());

        form.findViewById(R.id.topview1_forward_ppmn).performClick();
        Host.pump(1500);
        assertEquals(true, form.isFinishing());
        Activity again = Host.start(SignedIn.listIntent("bh_product", "m_product", "产品"));
        TextView row = SignedIn.waitForText(again, "CRM 专业版", 8000);
        assertNotNull(row);
        SignedIn.rowOf(row).performClick();
        Activity details = Host.start(Host.nextStarted(5000));
        assertNotNull(SignedIn.waitForText(details, "CRM 套件", 5000));
        assertEquals("个", SignedIn.field(details, "主单位").getContent());
        Host.dump(details, "product-details");
    }
}
