package com.cyrovio.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrovio.CyrovioApp;
import com.cyrovio.android.R;
import com.cyrovio.data.local.Prefs;
import com.cyrovio.host.Host;
import com.cyrovio.ui.base.activity.GeneralActivity;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.setting.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.cyrovio.StartTest.PASSWORD;
import static com.cyrovio.StartTest.PHONE;
import static com.cyrovio.StartTest.click;
import static com.cyrovio.StartTest.component;
import static com.cyrovio.StartTest.launchFromSplash;
import static com.cyrovio.StartTest.logIn;
import static com.cyrovio.StartTest.next;
import static com.cyrovio.StartTest.personalCenter;
import static com.cyrovio.StartTest.showTab;
import static com.cyrovio.StartTest.startServerAndProviders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Logging out from the main screen's "my" tab, by either of its ways: the personal centre's
 * button, which the main screen answers, and the settings screen's. Both clear the stored session,
 * so the login screen follows and the next start shows it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainTest {

    private Activity main;

    @Before
    public void setUp() {
        startServerAndProviders();
        main = logIn(Host.start(launchFromSplash()), PHONE, PASSWORD);
        assertNotNull(Prefs.getSessionId());
    }

    @Test
    public void logoutFromThePersonalCentreClearsTheSessionAndReturnsToLogin() {
        Fragment my = showTab(main, R.id.navigation_my);
        click(my.getView(), main.getString(R.string.my_user_center));
        Host.pump(300);
        assertNotNull(personalCenter(main));
        click(personalCenter(main).getView(), "退出登录");
        assertLoggedOut();
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndReturnsToLogin() {
        Fragment my = showTab(main, R.id.navigation_my);
        click(my.getView(), main.getString(R.string.my_setting));
        Intent general = next(3000);
        assertEquals(GeneralActivity.class.getName(), component(general));
        GeneralActivity settings = (GeneralActivity) Host.start(general);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingFragment);
        click(settings.getWindow().getDecorView(), settings.getString(R.string.setting_logout));
        assertLoggedOut();
    }

    private void assertLoggedOut() {
        Intent login = next(5000);
        assertEquals(LoginActivity.class.getName(), component(login));
        assertNull(Prefs.getUserInfo());
        assertNull(Prefs.getSessionId());
        assertNull(CyrovioApp.getUserInfo());
        assertEquals(LoginActivity.class.getName(), component(launchFromSplash()));
    }
}
