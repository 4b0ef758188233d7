/*
 * Before each test, saves a two-module list under the functionlist preference; the tests then
 * check the lookups and permission checks that read it. Module m1 (bh_customer) has create in its
 * head operations and update in its list operations. Module m2 (bh_clue) has no head operations
 * and delete in its list operations. bh_visit is absent from the list, which exercises the answers
 * for a missing module.
 */
package com.belneza.tools;

import android.content.Context;

import com.cyrovio.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The module list saved at login decides which modules a user sees and what the list and detail
 * screens offer: module id, code and name look each other up, "create" comes from the head
 * operations, "delete" and "update" from the list operations.
 */
@RunWith(RobolectricTestRunner.class)
public class ModulePermissionTest {

    private Context context;

    @Before
    public void saveModules() {
        context = Host.app();
        String modules = "[{\"moduleId\":\"m1\",\"modulePort\":\"bh_customer\",\"moduleName\":\"客户\","
                + "\"headoperations\":[{\"identif\":\"create\"}],\"listoperations\":[{\"identif\":\"update\"}]},"
                + "{\"moduleId\":\"m2\",\"modulePort\":\"bh_clue\",\"moduleName\":\"线索\","
                + "\"headoperations\":[],\"listoperations\":[{\"identif\":\"delete\"}]}]";
        // commit writes before it returns, so every test starts from this same list.
        context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).edit()
                .putString("functionlist", modules).commit();
    }

    @Test
    public void idCodeAndNameLookEachOtherUp() {
        assertEquals("bh_clue", CheckMoudleIdType.GetModuleTypeByModuleID(context, "m2"));
        assertEquals("m1", CheckMoudleIdType.GetModuleIdByModuleType(context, "bh_customer"));
        assertEquals("线索", CheckMoudleIdType.GetModuleNameByModuleID(context, "m2"));
        assertEquals("客户", CheckMoudleIdType.getMoudleNameByMoudleType(context, "bh_customer"));
        // An unknown module code gives an empty string, not null.
        assertEquals("", CheckMoudleIdType.GetModuleIdByModuleType(context, "bh_visit"));
    }

    @Test
    public void operationsComeFromTheirOwnLists() {
        // The int picks the operation. The customer/clue pairs show that 1 holds only where create
        // is in the head operations and 3 only where delete is in the list operations. Both 2 and
        // 4 hold for bh_customer, and a module missing from the list gets false.
        assertTrue(CheckMoudleIdType.initPermissionsMoudleType(context, "bh_customer", 2));
        assertTrue(CheckMoudleIdType.initPermissionsMoudleType(context, "bh_customer", 1));
        assertFalse(CheckMoudleIdType.initPermissionsMoudleType(context, "bh_clue", 1));
        assertTrue(CheckMoudleIdType.initPermissionsMoudleType(context, "bh_clue", 3));
        assertFalse(CheckMoudleIdType.initPermissionsMoudleType(context, "bh_customer", 3));
        assertTrue(CheckMoudleIdType.initPermissionsMoudleType(context, "bh_customer", 4));
        assertFalse(CheckMoudleIdType.initPermissionsMoudleType(context, "bh_visit", 2));
        // With "lookup", bh_clue (saved) passes, bh_visit (not saved) fails, and s_user passes
        // although it is not in the list. With "edit", even bh_visit passes.
        assertTrue(CheckMoudleIdType.checkModule("lookup", "bh_clue"));
        assertFalse(CheckMoudleIdType.checkModule("lookup", "bh_visit"));
        assertTrue(CheckMoudleIdType.checkModule("lookup", "s_user"));
        assertTrue(CheckMoudleIdType.checkModule("edit", "bh_visit"));
    }
}
