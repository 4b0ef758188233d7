package com.cyrovio.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrovio.CyrovioApp;
import com.cyrovio.android.R;
import com.cyrovio.data.local.Prefs;
import com.cyrovio.host.Host;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.cyrovio.StartTest.PASSWORD;
import static com.cyrovio.StartTest.PHONE;
import static com.cyrovio.StartTest.component;
import static com.cyrovio.StartTest.find;
import static com.cyrovio.StartTest.launchFromSplash;
import static com.cyrovio.StartTest.logIn;
import static com.cyrovio.StartTest.next;
import static com.cyrovio.StartTest.showTab;
import static com.cyrovio.StartTest.startServerAndProviders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The splash screen's choice on a later start: a session stored by an earlier login leads past the
 * login screen to the main screen, which works with it; one that the server has ended since leads
 * back to login at the first request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashTest {

    @Before
    public void setUp() {
        startServerAndProviders();
    }

    @Test
    public void storedSessionSkipsLogin() {
        logIn(Host.start(launchFromSplash()), PHONE, PASSWORD);
        restart();

        Intent next = launchFromSplash();
        assertEquals(MainActivity.class.getName(), component(next));
        Activity main = Host.start(next);
        // the server takes the stored session: its requests are answered, no login follows
        assertNull(next(2000));
        // the modules of the stored menus
        Fragment crm = showTab(main, R.id.navigation_crm);
        assertNotNull(find(crm.getView(), "客户"));
    }

    @Test
    public void storedSessionTheServerNoLongerKnowsLeadsBackToLogin() {
        logIn(Host.start(launchFromSplash()), PHONE, PASSWORD);
        Prefs.setSessionId("ended-on-the-server");
        restart();

        Intent next = launchFromSplash();
        assertEquals(MainActivity.class.getName(), component(next));
        Host.start(next);
        Intent login = next(5000);
        assertEquals(LoginActivity.class.getName(), component(login));
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        Host.pump(500);
        assertNull(Prefs.getSessionId());
        assertEquals(LoginActivity.class.getName(), component(launchFromSplash()));
    }

    /** A new start of the app: what it held in memory is gone, what it stored is read again. */
    private static void restart() {
        CyrovioApp.setUserInfo(null);
        CyrovioApp.clear();
        Host.app().onCreate();
    }
}
