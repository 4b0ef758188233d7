package com.cyrovio;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.host.Host;
import com.cyrovio.stub.server.CrmServer;
import com.cyrovio.ui.base.activity.GeneralActivity;
import com.cyrovio.ui.crm.CrmFragment;
import com.cyrovio.ui.home.HomeFragment;
import com.cyrovio.ui.home.chart.ChartFragment;
import com.cyrovio.ui.home.todo.TodoFragment;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.main.MainActivity;
import com.cyrovio.ui.main.navtab.NavTabFragmentPagerAdapter;
import com.cyrovio.ui.message.MessageFragment;
import com.cyrovio.ui.my.MyFragment;
import com.belneza.Cust.activity.Activity_Cust;
import com.belneza.PersonalCenter.activity.Fragment_PersonalCenter;
import com.belneza.fragment.Notice_Fragment;
import com.squareup.picasso.PicassoProvider;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: from the launcher, with nothing stored, to the login screen; a seed user's login
 * against the CRM server's stand-in to the main screen, whose four tabs each show their fragment
 * and open the screens behind them. The static helpers drive the screens as a user does; the other
 * start tests use them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /** Seed user lina, by her mobile number (the login screen takes a mobile number or an email). */
    public static final String PHONE = "13800000002";
    public static final String PASSWORD = "123456";

    @Before
    public void setUp() {
        startServerAndProviders();
    }

    @Test
    public void startsAtLoginAndLogsInToTheFourTabs() {
        Intent login = launchFromSplash();
        assertEquals(LoginActivity.class.getName(), component(login));
        Activity main = logIn(Host.start(login), PHONE, PASSWORD);

        Fragment home = tabs(main).getCurrentFragment();
        assertTrue(home instanceof HomeFragment);
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof TodoFragment);
        assertTrue(pages.get(1) instanceof ChartFragment);

        Fragment crm = showTab(main, R.id.navigation_crm);
        assertTrue(crm instanceof CrmFragment);
        click(crm.getView(), "客户");
        Intent list = next(3000);
        assertEquals(Activity_Cust.class.getName(), component(list));
        assertTrue(rows(Host.start(list), 5000) > 0);

        Fragment message = showTab(main, R.id.navigation_message);
        assertTrue(message instanceof MessageFragment);
        click(message.getView(), main.getString(R.string.notification_notice));
        Intent general = next(3000);
        assertEquals(GeneralActivity.class.getName(), component(general));
        GeneralActivity notices = (GeneralActivity) Host.start(general);
        assertTrue(notices.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Notice_Fragment);

        Fragment my = showTab(main, R.id.navigation_my);
        assertTrue(my instanceof MyFragment);
        click(my.getView(), main.getString(R.string.my_user_center));
        Host.pump(500);
        assertNotNull(personalCenter(main));
        assertTrue(Host.waitFor(main, R.id.personal_center_logout, 3000).isShown());
    }

    // ---- helpers shared by the start tests ----

    public static void startServerAndProviders() {
        CrmServer.startOnce();
        // The device creates the manifest's content providers when the app starts; Picasso's sets
        // up Picasso.get(), which the module icons use.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cyrovio.android.com.squareup.picasso");
    }

    /** Starts the launcher activity and returns what the splash screen opens once its delay ends. */
    public static Intent launchFromSplash() {
        Host.launch();
        return next(5000);
    }

    /** Types the user and password into the login screen and taps login; returns the main screen. */
    public static Activity logIn(Activity login, String user, String password) {
        type(login, R.id.user_name, user);
        type(login, R.id.password, password);
        click(login.getWindow().getDecorView(), login.getString(R.string.login_button));
        Intent main = next(10000);
        assertNotNull("login opens nothing", main);
        assertEquals(MainActivity.class.getName(), component(main));
        return Host.start(main);
    }

    /** The next activity the app starts, skipping the system's permission dialogs. */
    public static Intent next(long millis) {
        Intent next;
        do {
            next = Host.nextStarted(millis);
        } while (next != null && next.getComponent() == null);
        return next;
    }

    public static String component(Intent intent) {
        assertNotNull("no activity started", intent);
        return intent.getComponent().getClassName();
    }

    public static NavTabFragmentPagerAdapter tabs(Activity main) {
        return (NavTabFragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.main_view_pager)).getAdapter();
    }

    /** Taps a bottom navigation item and returns the fragment the pager then shows. */
    public static Fragment showTab(Activity main, int item) {
        main.findViewById(item).performClick();
        Host.pump(300);
        return tabs(main).getCurrentFragment();
    }

    public static Fragment_PersonalCenter personalCenter(Activity main) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_PersonalCenter) {
                return (Fragment_PersonalCenter) f;
            }
        }
        return null;
    }

    /** Types into an EditText, or into the one that an input widget wraps. */
    public static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        EditText e = v instanceof EditText ? (EditText) v : (EditText) v.findViewById(R.id.wrapped_text_input);
        e.setText(text);
    }

    /** Taps the shown text under root, or the nearest of its parents that takes clicks. */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.pump(100);
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Pumps until the first list view in the activity holds rows beyond its header and footer. */
    public static int rows(Activity a, long millis) {
        long end = System.currentTimeMillis() + millis;
        int n;
        do {
            Host.pump(50);
            ListView list = firstList(a.getWindow().getDecorView());
            n = list == null ? 0 : list.getAdapter() == null ? 0
                    : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        } while (n <= 0 && System.currentTimeMillis() < end);
        return n;
    }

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
