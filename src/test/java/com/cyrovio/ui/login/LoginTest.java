package com.cyrovio.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.cyrovio.android.R;
import com.cyrovio.host.Host;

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

import static com.cyrovio.StartTest.PASSWORD;
import static com.cyrovio.StartTest.PHONE;
import static com.cyrovio.StartTest.click;
import static com.cyrovio.StartTest.component;
import static com.cyrovio.StartTest.launchFromSplash;
import static com.cyrovio.StartTest.logIn;
import static com.cyrovio.StartTest.next;
import static com.cyrovio.StartTest.startServerAndProviders;
import static com.cyrovio.StartTest.type;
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
        startServerAndProviders();
        login = Host.start(launchFromSplash());
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysOnLogin() {
        type(login, R.id.user_name, PHONE);
        type(login, R.id.password, "654321");
        click(login.getWindow().getDecorView(), login.getString(R.string.login_button));
        Host.pump(2000);
        assertNull(next(1000));
        assertFalse(login.isFinishing());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userNameThatIsNeitherMobileNorEmailIsNotSent() {
        type(login, R.id.user_name, "lina");
        type(login, R.id.password, PASSWORD);
        click(login.getWindow().getDecorView(), login.getString(R.string.login_button));
        assertNull(next(1000));
        assertEquals(login.getString(R.string.login_username_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registeringWithTheSmsCodeLetsTheNewUserLogIn() {
        String phone = newPhone();
        login = register(login, phone, "abc123");
        assertEquals(login.getString(R.string.signin_success_hint), ShadowToast.getTextOfLatestToast());
        logIn(login, phone, "abc123");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = newPhone();
        login = register(login, phone, "abc123");

        click(login.getWindow().getDecorView(), login.getString(R.string.forget_password));
        Intent forget = next(3000);
        assertEquals(ForgetActivity.class.getName(), component(forget));
        Activity screen = Host.start(forget);
        String code = askCode(screen, phone);

        // a wrong code is refused on the password step
        type(screen, R.id.sms_code, code.equals("000000") ? "111111" : "000000");
        click(screen.getWindow().getDecorView(), screen.getString(R.string.sms_next_step));
        type(screen, R.id.password, "xyz789");
        click(screen.getWindow().getDecorView(), screen.getString(R.string.pwd_done));
        Host.pump(2000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(500));

        // back to login and through the link again, with the code that was sent
        screen.onBackPressed();
        click(login.getWindow().getDecorView(), login.getString(R.string.forget_password));
        screen = Host.start(next(3000));
        type(screen, R.id.user_name, phone);
        type(screen, R.id.sms_code, code);
        click(screen.getWindow().getDecorView(), screen.getString(R.string.sms_next_step));
        type(screen, R.id.password, "xyz789");
        click(screen.getWindow().getDecorView(), screen.getString(R.string.pwd_done));
        Intent back = next(5000);
        assertEquals(LoginActivity.class.getName(), component(back));
        assertEquals(login.getString(R.string.reset_pwd_success_hint), ShadowToast.getTextOfLatestToast());
        login = Host.start(back);

        type(login, R.id.user_name, phone);
        type(login, R.id.password, "abc123");
        click(login.getWindow().getDecorView(), login.getString(R.string.login_button));
        Host.pump(2000);
        assertNull(next(500));
        logIn(login, phone, "xyz789");
    }

    /** A mobile number no user has yet (the stand-in keeps its users for the whole test run). */
    private static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Registers through the login screen's register link; returns the login screen it goes back to. */
    private static Activity register(Activity login, String phone, String password) {
        click(login.getWindow().getDecorView(), login.getString(R.string.qc_register));
        Intent signin = next(3000);
        assertEquals(SigninActivity.class.getName(), component(signin));
        Activity screen = Host.start(signin);
        String code = askCode(screen, phone);
        type(screen, R.id.sms_code, code);
        click(screen.getWindow().getDecorView(), screen.getString(R.string.sms_next_step));
        type(screen, R.id.password, password);
        click(screen.getWindow().getDecorView(), screen.getString(R.string.pwd_done));
        Intent back = next(5000);
        assertEquals(LoginActivity.class.getName(), component(back));
        return Host.start(back);
    }

    /**
     * Types the phone and taps for a code; returns the code the stand-in "sends" (it prints each
     * code on stderr instead of sending an SMS).
     */
    private static String askCode(Activity screen, String phone) {
        PrintStream err = System.err;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setErr(new PrintStream(sms, true));
        try {
            type(screen, R.id.user_name, phone);
            click(screen.getWindow().getDecorView(), screen.getString(R.string.get_sms_code));
            Pattern p = Pattern.compile("SMS code for " + phone + ": (\\d{6})");
            long end = System.currentTimeMillis() + 5000;
            Matcher m;
            while (!(m = p.matcher(sms.toString())).find() && System.currentTimeMillis() < end) {
                Host.pump(50);
            }
            return m.group(1);
        } finally {
            System.setErr(err);
        }
    }
}
