/*
 * Signs in, then drives the two logout paths on the main screen under Robolectric and checks one
 * shared end state. setUp stores the signed-in main screen for both tests and first proves a
 * session exists. The After method closes every screen, so each test starts from its own fresh
 * sign-in. Both tests end in assertLoggedOut, which waits for the login start and only then reads
 * the stored prefs and the app's in-memory user.
 */
package com.cyrovio.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.belneza.PersonalCenter.activity.Fragment_PersonalCenter;
import com.cyrovio.CyrovioApp;
import com.cyrovio.android.R;
import com.cyrovio.data.local.Prefs;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.ui.base.activity.GeneralActivity;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.setting.SettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        main = SignIn.as("13800000002");
        // Precondition: without a stored session here, the null checks in assertLoggedOut would
        // pass even if logout never ran.
        assertNotNull(Prefs.getSessionId());
    }

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    @Test
    public void logoutFromThePersonalCentreClearsTheSessionAndReturnsToLogin() {
        Fragment_PersonalCenter centre = SignIn.personalCentre(main);
        assertNotNull(centre);
        // The button is found by its shown text, so changing that label's wording breaks this
        // test.
        SignIn.tap(SignIn.withText(centre.getView(), "退出登录"));
        assertLoggedOut();
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndReturnsToLogin() {
        Fragment my = SignIn.showTab(main, R.id.navigation_my);
        SignIn.tap(SignIn.withText(my.getView(), main.getString(R.string.my_setting)));
        // Settings opens as a separate activity start, so the test catches the started intent and
        // starts it itself.
        Intent general = Host.nextStarted(3000);
        assertEquals(GeneralActivity.class.getName(), SignIn.component(general));
        GeneralActivity settings = (GeneralActivity) Host.start(general);
        // Failing here shows a wrong settings screen, instead of failing later at a tap that finds
        // no logout text.
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingFragment);
        SignIn.tap(SignIn.withText(settings.getWindow().getDecorView(), settings.getString(R.string.setting_logout)));
        assertLoggedOut();
    }

    private void assertLoggedOut() {
        // The login start is awaited first, so the stored values below are read after the logout
        // has gone through.
        Intent login = Host.nextStarted(5000);
        assertEquals(LoginActivity.class.getName(), SignIn.component(login));
        assertNull(Prefs.getUserInfo());
        assertNull(Prefs.getSessionId());
        assertNull(CyrovioApp.getUserInfo());
        // Runs the splash as on the next start; with the session gone it must choose login again.
        assertEquals(LoginActivity.class.getName(), SignIn.component(SignIn.launchFromSplash()));
    }
}
