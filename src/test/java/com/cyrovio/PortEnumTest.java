/*
 * Checks how module codes map to ports and what each port sends. PortEnum.of and
 * PortUtil.getByPort look up a code. Fixed ports carry their own list, details and cud commands
 * and a default view, while custom module codes get commands built from their number. Template
 * versions are read through Prefs per module code, so setting one module's version leaves another
 * at "none". The last test checks the dynamic tab types for each module.
 */
package com.cyrovio;

import com.cyrovio.data.local.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * Module codes to ports: the commands a module's list, details and save send, its default view,
 * and the per-module template versions and keys that the list and details requests carry.
 */
@RunWith(RobolectricTestRunner.class)
public class PortEnumTest {

    @Test
    public void codeFindsPortAndItsCommands() {
        assertSame(PortEnum.CUSTOMER, PortEnum.of("bh_customer"));
        assertSame(PortEnum.Q_A, PortUtil.getByPort("bh_question_answer"));
        // An unknown or empty code gives null rather than a default port.
        assertNull(PortEnum.of("bh_nothing"));
        assertNull(PortUtil.getByPort(""));
        assertEquals("cust_list", PortEnum.CUSTOMER.listCmd());
        assertEquals("cluepool_getinfobyid", PortEnum.CLUE_POOL.detailsCmd());
        assertEquals("payactual_cud", PortEnum.PAY_ACTUAL.cudCmd());
        assertEquals("view_cust_all", PortEnum.CUSTOMER.defaultViewId());
        // Every enum value must round-trip through its code, so two values sharing a code would
        // make this loop fail.
        for (PortEnum port : PortEnum.values()) {
            assertSame(port, PortEnum.of(port.code()));
        }
    }

    @Test
    public void customModulesTakeTheirNumberIntoCommandsAndView() {
        // The number after bh_custom_module_ goes into each name. For example, 12 gives
        // custom12_list, custom12_getinfobyid, custom12_cud and view_custom12_all.
        IPort port = PortUtil.getByPort("bh_custom_module_12");
        assertEquals("custom12_list", port.listCmd());
        assertEquals("custom12_getinfobyid", port.detailsCmd());
        assertEquals("custom12_cud", port.cudCmd());
        assertEquals("view_custom12_all", port.defaultViewId());
    }

    @Test
    public void templateVersionsAndKeysAreKeptPerModule() {
        // "none" is the value before any version is saved for the module; this check runs before
        // the Prefs writes below.
        assertEquals("none", PortEnum.CUSTOMER.listTemplateVersion());
        Prefs.setListTemplateVersion("bh_customer", "7");
        Prefs.setDetailsTemplateVersion("bh_customer", "9");
        assertEquals("7", PortEnum.CUSTOMER.listTemplateVersion());
        assertEquals("9", PortEnum.CUSTOMER.detailsTemplateVersion());
        // Versions are stored per code, so saving one for bh_customer leaves bh_clue at "none".
        assertEquals("none", PortEnum.CLUE.listTemplateVersion());
        assertEquals(Prefs.listTemplateKey("bh_customer"), PortEnum.CUSTOMER.listTemplateKey());
        // Custom ports read the same per-code store, keyed by their full code.
        IPort custom = PortUtil.getByPort("bh_custom_module_12");
        Prefs.setListTemplateVersion("bh_custom_module_12", "3");
        assertEquals("3", custom.listTemplateVersion());
        assertEquals(Prefs.detailsTemplateKey("bh_custom_module_12"), custom.detailsTemplateKey());
    }

    @Test
    public void dynamicTabsDependOnModule() {
        // bh_contact gets three tab types in the order 3, 1, 2, while bh_contract and custom
        // modules get 3 and 2.
        assertArrayEquals(new int[]{3, 1, 2}, PortUtil.getDynamicTypes("bh_contact"));
        assertArrayEquals(new int[]{3, 2}, PortUtil.getDynamicTypes("bh_contract"));
        assertArrayEquals(new int[]{3, 2}, PortUtil.getDynamicTypes("bh_custom_module_12"));
    }
}
