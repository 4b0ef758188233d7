package com.cyrovio.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrovio.CyrovioApp;
import com.cyrovio.android.R;
import com.cyrovio.data.local.Prefs;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    @Test
    public void storedSessionSkipsLogin() {
        SignIn.as("13800000002");
        restart();

        Intent next = SignIn.launchFromSplash();
        assertEquals(MainActivity.class.getName(), SignIn.component(next));
        Activity main = Host.start(next);
        // the server takes the stored session: its requests are answered, no login follows
        assertNull(Host.nextStarted(2000));
        // the modules of the stored menus
        Fragment crm = SignIn.showTab(main, R.id.navigation_crm);
        assertNotNull(SignIn.withText(crm.getView(), "客户"));
    }

    @Test
    public void storedSessionTheServerNoLongerKnowsLeadsBackToLogin() {
        SignIn.as("13800000002");
        Prefs.setSessionId("ended-on-the-server");
        restart();

        Intent next = SignIn.launchFromSplash();
        assertEquals(MainActivity.class.getName(), SignIn.component(next));
        Host.start(next);
        Intent login = Host.nextStarted(5000);
        assertEquals(LoginActivity.class.getName(), SignIn.component(login));
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        Host.pump(500);
        assertNull(Prefs.getSessionId());
        assertEquals(LoginActivity.class.getName(), SignIn.component(SignIn.launchFromSplash()));
    }

    /** A new start of the app: what it held in memory is gone, what it stored is read again. */
    private static void restart() {
        CyrovioApp.setUserInfo(null);
        CyrovioApp.clear();
        Host.app().onCreate();
    }
}
