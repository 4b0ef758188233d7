/*
 * Signs in through SignIn before each test, opens a customer or opportunity record and taps its
 * dynamics button to reach DynamicActivity. It then checks the count and titles of the ViewPager's
 * tabs, the texts each tab loads, and that tapping a follow-up starts that follow-up's record. One
 * test instead starts the activity from a bare intent with the dynamics action, resolved against
 * the manifest as the system would. That test checks how the tabs depend on the module extra and
 * that a missing id closes the screen. All screens are closed after each test.
 */
package com.cyrovio.ui.dynamic;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The data dynamics of a record, which the details screens of the CRM modules open by the action
 * "com.cyrovio.dynamic.Action": its change history, the follow-ups of other modules that point at
 * it, and its approval progress, one tab each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DynamicTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    private static final String ACTION = "com.cyrovio.dynamic.Action";

    private Activity main;

    @Before
    public void logIn() {
        main = SignIn.as("13800000001");
    }

    @Test
    public void customerDynamicsShowChangesAndOpenFollowUps() {
        Activity details = SignIn.openRecord(main, "客户", "北京星辰科技有限公司");
        Activity dynamic = openDynamics(details);
        // A customer gets all three tabs, and the first one loads the change history.
        assertEquals(3, pager(dynamic).getAdapter().getCount());
        assertNotNull("the change of the customer's level", SignIn.waitForText(dynamic, "李娜 将 客户级别", 5000));

        // Tab 1 lists the follow-ups that point at the customer. Tapping one must start an intent
        // whose primarykey extra is that follow-up's id.
        pager(dynamic).setCurrentItem(1);
        View followUp = SignIn.waitForText(dynamic, "方案演示", 5000);
        assertNotNull("the visits of the customer", followUp);
        SignIn.tap(followUp);
        Intent visit = Host.nextStarted(5000);
        assertNotNull("a follow-up opens its record", visit);
        assertEquals("visit1", visit.getStringExtra("primarykey"));
    }

    @Test
    public void opportunityDynamicsShowTheApprovalInProgress() {
        Activity details = SignIn.openRecord(main, "商机", "星辰科技 CRM 年度采购");
        Activity dynamic = openDynamics(details);
        // Tab 2 is the approval progress. Besides the submit step, it shows an entry still
        // pending.
        pager(dynamic).setCurrentItem(2);
        assertNotNull(SignIn.waitForText(dynamic, "提交申请", 5000));
        assertNotNull(SignIn.withText(dynamic.getWindow().getDecorView(), "待审批"));
    }

    @Test
    public void tabsFollowTheModuleAndARecordIsNeeded() {
        // A product gets only two tabs, change history and approval progress, with no follow-up
        // tab between them.
        Activity product = start(new Intent(ACTION).putExtra("module", "bh_product").putExtra("id", "product1"));
        ViewPager pager = pager(product);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("变更历史", pager.getAdapter().getPageTitle(0));
        assertEquals("审批进度", pager.getAdapter().getPageTitle(1));

        // Without an id extra, the activity finishes itself as soon as it starts.
        Activity none = start(new Intent(ACTION).putExtra("module", "bh_customer"));
        assertTrue(none.isFinishing());
    }

    /** Starts what the manifest names for the intent, as the system does. */
    private static Activity start(Intent intent) {
        // Matches the intent against the manifest's intent filters. A null result means no
        // declared activity handles the action.
        ComponentName handler = intent.resolveActivity(Host.app().getPackageManager());
        assertNotNull("no activity of the manifest handles " + ACTION, handler);
        intent.setComponent(handler);
        return Host.start(intent);
    }

    private Activity openDynamics(Activity details) {
        // The dynamics button's id comes from the com.cyrovio.legacy R class, not the app's own.
        SignIn.tap(details.findViewById(com.cyrovio.legacy.R.id.topview1_forward_de));
        // The tap only records the start. The intent is then started by hand and given 500 ms of
        // pumping to load its tabs.
        Intent intent = Host.nextStarted(3000);
        assertNotNull("the dynamics button opens nothing", intent);
        assertEquals(DynamicActivity.class.getName(), intent.getComponent().getClassName());
        Activity dynamic = Host.start(intent);
        Host.pump(500);
        return dynamic;
    }

    private static ViewPager pager(Activity dynamic) {
        return (ViewPager) dynamic.findViewById(R.id.view_pager);
    }
}
