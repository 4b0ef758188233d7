/*
 * Starts the login screen from the intent the splash screen leads to, and drives it through SignIn
 * helpers: typing into fields by id, tapping buttons found by their string resource, and reading
 * the next started intent and the latest toast. The register and reset flows share askCode, which
 * captures stderr to read the six-digit code the server prints. They also share register, which
 * returns the new login screen so later steps act on it. Users registered in one test stay for the
 * rest of the run, so each flow uses a fresh number, and all screens are closed after each test.
 */
package com.cyrovio.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.cyrovio.android.R;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The login screen's rules against the CRM server's stand-in: what it refuses and the message it
 * shows, and the SMS-code flows behind its register and forgotten-password links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {

    private Activity login;

    @Before
    public void setUp() {
        // Each test begins on a fresh login screen built from the intent the splash screen starts.
        login = Host.start(SignIn.launchFromSplash());
    }

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysOnLogin() {
        SignIn.type(login, R.id.user_name, "13800000002");
        SignIn.type(login, R.id.password, "654321");
        SignIn.tap(SignIn.withText(login.getWindow().getDecorView(), login.getString(R.string.login_button)));
        Host.pump(2000);
        // The refusal only shows a toast: no intent is started and the login screen stays open.
        assertNull(Host.nextStarted(1000));
        assertFalse(login.isFinishing());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userNameThatIsNeitherMobileNorEmailIsNotSent() {
        SignIn.type(login, R.id.user_name, "lina");
        SignIn.type(login, R.id.password, SignIn.PASSWORD);
        SignIn.tap(SignIn.withText(login.getWindow().getDecorView(), login.getString(R.string.login_button)));
        // Nothing is started, and the toast is the user-name field's hint text.
        assertNull(Host.nextStarted(1000));
        assertEquals(login.getString(R.string.login_username_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registeringWithTheSmsCodeLetsTheNewUserLogIn() {
        String phone = newPhone();
        // register returns the login screen it came back to, which replaces the one from setUp.
        login = register(login, phone, "abc123");
        assertEquals(login.getString(R.string.signin_success_hint), ShadowToast.getTextOfLatestToast());
        SignIn.logIn(login, phone, "abc123");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = newPhone();
        login = register(login, phone, "abc123");

        SignIn.tap(SignIn.withText(login.getWindow().getDecorView(), login.getString(R.string.forget_password)));
        Intent forget = Host.nextStarted(3000);
        assertEquals(ForgetActivity.class.getName(), SignIn.component(forget));
        Activity screen = Host.start(forget);
        // code is the one really sent. The wrong code typed next is whichever of 000000 and 111111
        // differs from it.
        String code = askCode(screen, phone);

        // a wrong code is refused on the password step
        SignIn.type(screen, R.id.sms_code, code.equals("000000") ? "111111" : "000000");
        SignIn.tap(SignIn.withText(screen.getWindow().getDecorView(), screen.getString(R.string.sms_next_step)));
        SignIn.type(screen, R.id.password, "xyz789");
        SignIn.tap(SignIn.withText(screen.getWindow().getDecorView(), screen.getString(R.string.pwd_done)));
        Host.pump(2000);
        // The wrong code is refused only once the new password is submitted, and nothing is
        // started.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(500));

        // back to login and through the link again, with the code that was sent
        screen.onBackPressed();
        // Going back closes the reset screen and leaves the first login screen, so its link is
        // tapped again to start a fresh reset screen.
        SignIn.tap(SignIn.withText(login.getWindow().getDecorView(), login.getString(R.string.forget_password)));
        screen = Host.start(Host.nextStarted(3000));
        SignIn.type(screen, R.id.user_name, phone);
        // The code from the first request is reused without asking again, so it must still be
        // accepted.
        SignIn.type(screen, R.id.sms_code, code);
        SignIn.tap(SignIn.withText(screen.getWindow().getDecorView(), screen.getString(R.string.sms_next_step)));
        SignIn.type(screen, R.id.password, "xyz789");
        SignIn.tap(SignIn.withText(screen.getWindow().getDecorView(), screen.getString(R.string.pwd_done)));
        Intent back = Host.nextStarted(5000);
        // A successful reset starts the login screen again and toasts the reset-success hint.
        assertEquals(LoginActivity.class.getName(), SignIn.component(back));
        assertEquals(login.getString(R.string.reset_pwd_success_hint), ShadowToast.getTextOfLatestToast());
        login = Host.start(back);

        // The old password must now fail, with nothing started, while the new one logs in.
        SignIn.type(login, R.id.user_name, phone);
        SignIn.type(login, R.id.password, "abc123");
        SignIn.tap(SignIn.withText(login.getWindow().getDecorView(), login.getString(R.string.login_button)));
        Host.pump(2000);
        assertNull(Host.nextStarted(500));
        SignIn.logIn(login, phone, "xyz789");
    }

    /** A mobile number no user has yet (the stand-in keeps its users for the whole test run). */
    private static String newPhone() {
        // Takes the clock in microseconds modulo 10^8, zero-padded to eight digits, so the number
        // always has 11 digits. For example, 5,000 µs gives the digits 00005000.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Registers through the login screen's register link; returns the login screen it goes back to. */
    private static Activity register(Activity login, String phone, String password) {
        SignIn.tap(SignIn.withText(login.getWindow().getDecorView(), login.getString(R.string.qc_register)));
        // Registration uses SigninActivity, with the same phone, code, next-step, password and
        // done controls as the reset flow.
        Intent signin = Host.nextStarted(3000);
        assertEquals(SigninActivity.class.getName(), SignIn.component(signin));
        Activity screen = Host.start(signin);
        String code = askCode(screen, phone);
        SignIn.type(screen, R.id.sms_code, code);
        SignIn.tap(SignIn.withText(screen.getWindow().getDecorView(), screen.getString(R.string.sms_next_step)));
        SignIn.type(screen, R.id.password, password);
        SignIn.tap(SignIn.withText(screen.getWindow().getDecorView(), screen.getString(R.string.pwd_done)));
        // A finished registration starts the login screen. That intent is started here and its
        // screen returned.
        Intent back = Host.nextStarted(5000);
        assertEquals(LoginActivity.class.getName(), SignIn.component(back));
        return Host.start(back);
    }

    /**
     * Types the phone and taps for a code; returns the code the stand-in "sends" (it prints each
     * code on stderr instead of sending an SMS).
     */
    private static String askCode(Activity screen, String phone) {
        // stderr is swapped for an autoflushing buffer and restored in finally, even when the wait
        // or the match fails.
        PrintStream err = System.err;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setErr(new PrintStream(sms, true));
        try {
            SignIn.type(screen, R.id.user_name, phone);
            SignIn.tap(SignIn.withText(screen.getWindow().getDecorView(), screen.getString(R.string.get_sms_code)));
            // The phone number goes into the pattern unescaped. It holds only digits, so it
            // matches literally.
            Pattern p = Pattern.compile("SMS code for " + phone + ": (\\d{6})");
            long end = System.currentTimeMillis() + 5000;
            Matcher m;
            // Polls the buffer, pumping 50 ms at a time, for up to 5 s of wall time. If no code
            // appears, the matcher holds no match and group(1) throws IllegalStateException, which
            // fails the test.
            while (!(m = p.matcher(sms.toString())).find() && System.currentTimeMillis() < end) {
                Host.pump(50);
            }
            return m.group(1);
        } finally {
            System.setErr(err);
        }
    }
}
