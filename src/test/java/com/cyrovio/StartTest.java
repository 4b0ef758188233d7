/*
 * Walks the app in one test, from launch to the main screen and through its tabs. The splash leads
 * to the login screen, a seed user logs in, and the home, CRM, message and my tabs are each shown
 * and checked. From CRM, the customer entry opens the customer list, which must fill with rows.
 * From messages, the notice entry opens a GeneralActivity hosting the notice fragment, and the my
 * tab's personal centre shows the logout control. The two helpers search the view tree for a list
 * and pump until that list has data.
 */
package com.cyrovio;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyrovio.android.R;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.ui.base.activity.GeneralActivity;
import com.cyrovio.ui.crm.CrmFragment;
import com.cyrovio.ui.home.HomeFragment;
import com.cyrovio.ui.home.chart.ChartFragment;
import com.cyrovio.ui.home.todo.TodoFragment;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.main.navtab.NavTabFragmentPagerAdapter;
import com.cyrovio.ui.message.MessageFragment;
import com.cyrovio.ui.my.MyFragment;
import com.belneza.Cust.activity.Activity_Cust;
import com.belneza.fragment.Notice_Fragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: from the launcher, with nothing stored, to the login screen; a seed user's login
 * against the CRM server's stand-in to the main screen, whose four tabs each show their fragment
 * and open the screens behind them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /**
     * Closes the activities this test opened, so later tests do not see them.
     */
    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    @Test
    public void startsAtLoginAndLogsInToTheFourTabs() {
        Intent login = SignIn.launchFromSplash();
        assertEquals(LoginActivity.class.getName(), SignIn.component(login));
        Activity main = SignIn.logIn(Host.start(login), "13800000002", SignIn.PASSWORD);

        // The adapter's current fragment is the page shown right after login, and it is expected
        // to be HomeFragment.
        Fragment home = ((NavTabFragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.main_view_pager))
                .getAdapter()).getCurrentFragment();
        assertTrue(home instanceof HomeFragment);
        // Home holds two child fragments in order: the to-do page first, then the chart page.
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof TodoFragment);
        assertTrue(pages.get(1) instanceof ChartFragment);

        Fragment crm = SignIn.showTab(main, R.id.navigation_crm);
        assertTrue(crm instanceof CrmFragment);
        SignIn.tap(SignIn.withText(crm.getView(), "客户"));
        Intent list = Host.nextStarted(3000);
        // The intent is checked by its class name before Host.start turns it into an activity.
        assertEquals(Activity_Cust.class.getName(), SignIn.component(list));
        // The rows arrive from the server after the screen starts, so the rows helper pumps for up
        // to 5 seconds before counting.
        assertTrue(rows(Host.start(list), 5000) > 0);

        Fragment message = SignIn.showTab(main, R.id.navigation_message);
        assertTrue(message instanceof MessageFragment);
        // The notice entry is found by the text of its string resource, so the lookup follows
        // whatever locale is in use.
        SignIn.tap(SignIn.withText(message.getView(), main.getString(R.string.notification_notice)));
        Intent general = Host.nextStarted(3000);
        assertEquals(GeneralActivity.class.getName(), SignIn.component(general));
        GeneralActivity notices = (GeneralActivity) Host.start(general);
        // GeneralActivity is a generic host, so the check looks at which fragment fills its
        // container.
        assertTrue(notices.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Notice_Fragment);

        assertTrue(SignIn.showTab(main, R.id.navigation_my) instanceof MyFragment);
        assertNotNull(SignIn.personalCentre(main));
        // isShown requires the view and all of its ancestors to be visible, so this confirms the
        // personal centre is actually on screen.
        assertTrue(main.findViewById(R.id.personal_center_logout).isShown());
    }

    /** Pumps until the first list view in the activity holds rows beyond its header and footer. */
    private static int rows(Activity a, long millis) {
        long end = System.currentTimeMillis() + millis;
        int n;
        do {
            Host.pump(50);
            ListView list = firstList(a.getWindow().getDecorView());
            // The adapter counts header and footer views too, so they are subtracted. For example,
            // one header, one footer and an adapter count of 2 give n = 0, and the loop keeps
            // pumping.
            n = list == null ? 0 : list.getAdapter() == null ? 0
                    : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        } while (n <= 0 && System.currentTimeMillis() < end);
        // Returns the last count even when time runs out, so a caller gets 0 rather than an
        // exception.
        return n;
    }

    /**
     * Depth-first search in child order that returns the first ListView found, checking the given
     * view itself first, or null if the tree holds none.
     */
    private static ListView firstList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView f = firstList(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
