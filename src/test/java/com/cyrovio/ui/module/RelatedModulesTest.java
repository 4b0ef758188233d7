package com.cyrovio.ui.module;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;
import com.cyrovio.ui.module.related.RelatedModuleLoaderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The related modules of a record, which the application's related-module loader puts into the
 * details screens of the CRM modules: only the modules holding records of this one in a pager folded
 * above the form, and the floating button's choice of every related module for a new record. (What
 * a module of either opens: ModuleDetailsTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RelatedModulesTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    private Activity details;

    @Before
    public void openCustomerDetails() {
        Activity main = SignIn.as("13800000001");
        details = SignIn.openRecord(main, "客户", "北京星辰科技有限公司");
    }

    @Test
    public void pagerHoldsTheModulesWithRecordsOfThisCustomerAndUnfolds() {
        RelatedModuleLoaderFragment loader = loader();
        View contacts = SignIn.waitForText(details, "联系人", 5000);
        assertNotNull("the pager shows the contacts of the customer", contacts);
        // Modules without records of this customer stay out of the pager.
        RecyclerView grid = (RecyclerView) loader.getView().findViewById(R.id.related_list);
        assertNull(SignIn.withText(grid, "投诉"));

        // The pager starts folded under the form; the arrow opens it.
        View appBar = details.findViewById(R.id.app_bar_layout);
        SignIn.tap(details.findViewById(R.id.image_down));
        Host.pump(500);
        assertEquals(0, appBar.getTop());
    }

    @Test
    public void floatingButtonOffersEveryRelatedModuleForANewRecord() {
        SignIn.waitForText(details, "联系人", 5000);
        View fab = details.findViewById(R.id.fab);
        SignIn.tap(fab);
        Host.pump(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, fab.getVisibility());
        View sheet = dialog.getWindow().getDecorView();
        // Also the modules that hold no record of this customer yet.
        assertNotNull(SignIn.withText(sheet, "投诉"));

        // Closing the sheet brings the button back.
        SignIn.tap(SignIn.withText(sheet, details.getString(android.R.string.cancel)));
        Host.pump(300);
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    private RelatedModuleLoaderFragment loader() {
        Object fragment = ((FragmentActivity) details).getSupportFragmentManager()
                .findFragmentById(R.id.related_container);
        assertTrue("the details screen holds the related-module loader", fragment instanceof RelatedModuleLoaderFragment);
        return (RelatedModuleLoaderFragment) fragment;
    }
}
