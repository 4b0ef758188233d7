/*
 * Checks MethodName's code-to-name functions against the port catalogue and the app manifest. A
 * loop over the PortEnum constants compares the list, details and create-update-delete commands.
 * Fixed cases pin the names that break the common pattern. Each code in MODULES must yield a list
 * class whose details and new-record classes share its package and are registered as activities
 * with the PackageManager.
 */
package com.belneza.common.Constant;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.cyrovio.IPort;
import com.cyrovio.PortEnum;
import com.cyrovio.PortUtil;
import com.cyrovio.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * Module code to server commands, list keys and screens: the legacy screens derive the commands
 * from the module code and must send what the newer screens (PortEnum/PortUtil) send, and each
 * module's list, details and new-record screens belong together and are declared activities.
 */
@RunWith(RobolectricTestRunner.class)
public class MethodNameTest {

    /**
     * Codes whose list screen must exist. The custom module appears by its numbered code.
     */
    private static final String[] MODULES = {"bh_customer", "bh_customer_pool", "bh_clue", "bh_clue_pool",
            "bh_activity", "bh_contact", "bh_opportunity", "bh_visit", "bh_contract", "bh_outdoor",
            "bh_complaint", "bh_competitor", "bh_communication", "bh_product", "bh_question_answer",
            "bh_callback", "bh_report", "bh_assignment", "bh_receive_actual", "bh_pay_actual", "bh_receive",
            "bh_pay", "bh_supplier", "bh_custom_module_12", "bh_document_file", "bh_apply"};

    @Test
    public void legacyCommandsMatchThePortCommands() {
        // Covers every PortEnum constant except the three excluded ones. Passing the code as the
        // assertion message makes a failure name the module.
        for (PortEnum port : EnumSet.complementOf(EnumSet.of(PortEnum.SUPPORT, PortEnum.OTHER, PortEnum.ATTENTION))) {
            String code = port.code();
            assertEquals(code, port.listCmd(), MethodName.GET_LIST_METHOD(code));
            assertEquals(code, port.detailsCmd(), MethodName.GET_METHOD(code));
            assertEquals(code, port.cudCmd(), MethodName.GET_CUD(code));
        }
        // The custom module is looked up by its code through PortUtil and must give the same three
        // commands as MethodName.
        IPort custom = PortUtil.getByPort("bh_custom_module_12");
        assertEquals(custom.listCmd(), MethodName.GET_LIST_METHOD("bh_custom_module_12"));
        assertEquals(custom.detailsCmd(), MethodName.GET_METHOD("bh_custom_module_12"));
        assertEquals(custom.cudCmd(), MethodName.GET_CUD("bh_custom_module_12"));
    }

    @Test
    public void specialModulesKeepTheirOwnNames() {
        // These codes are pinned one by one because their names break the common pattern, as
        // supp_list and custlist show.
        assertEquals("sys_requirementlist", MethodName.GET_LIST_METHOD("bh_requirement"));
        assertEquals("sys_requirementinfo", MethodName.GET_METHOD("bh_requirement"));
        assertEquals("sys_requirementcud", MethodName.GET_CUD("bh_requirement"));
        assertEquals("supp_list", MethodName.GET_LIST_METHOD("bh_supplier"));
        assertEquals("custlist", MethodName.GET_JSON_KEY("bh_customer"));
        assertEquals("cluePoollist", MethodName.GET_JSON_KEY("bh_clue_pool"));
        assertEquals("custPoollist", MethodName.GET_JSON_KEY("bh_customer_pool"));
        assertEquals("customlist", MethodName.GET_JSON_KEY("bh_custom_module_12"));
        assertEquals("receiveslist", MethodName.GET_JSON_KEY("bh_receive"));
        assertEquals("visitplan_cache", MethodName.GET_CACHE_NAME("bh_visit_plan"));
        assertEquals("L_cust_listtemplateVer", MethodName.GET_LIST_TEMPLATEVER("bh_customer"));
        // A blank code gives an empty cache name rather than a name built from it.
        assertEquals("", MethodName.GET_CACHE_NAME(" "));
    }

    @Test
    public void eachModuleOpensItsOwnDeclaredScreens() {
        PackageManager pm = Host.app().getPackageManager();
        for (String module : MODULES) {
            Class<?> list = MethodName.GET_LIST_CLASS(module);
            assertNotNull(module, list);
            // The list class's package is the one the details and new-record classes must also be
            // in.
            String pkg = list.getPackage().getName();
            for (Class<?> screen : new Class<?>[]{list, MethodName.GET_DETAIL_CLASS(module), MethodName.GET_NEW_CLASS(module)}) {
                // A module may have no details or new-record class; bh_document_file, for one, has
                // no new-record class. A null is skipped rather than failed.
                if (screen == null) {
                    continue;
                }
                assertEquals(module + " " + screen.getSimpleName(), pkg, screen.getPackage().getName());
                try {
                    // getActivityInfo throws NameNotFoundException for a class not declared in the
                    // manifest, and that exception becomes the failure below.
                    pm.getActivityInfo(new ComponentName(Host.app(), screen), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    fail(screen.getName() + " is not declared");
                }
            }
        }
        // These codes are outside MODULES: a numbered custom module other than 12 still has a
        // new-record screen, and an unknown code gives no list class.
        assertNotNull(MethodName.GET_DETAIL_CLASS("bh_customer"));
        assertNotNull(MethodName.GET_NEW_CLASS("bh_custom_module_3"));
        assertNull(MethodName.GET_NEW_CLASS("bh_document_file"));
        assertNull(MethodName.GET_LIST_CLASS("bh_unknown"));
    }
}
