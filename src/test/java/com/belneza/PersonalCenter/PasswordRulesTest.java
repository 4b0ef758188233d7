package com.belneza.PersonalCenter;

import android.app.Activity;
import android.widget.EditText;

import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks on a new password: the form's own, then the server's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PasswordRulesTest {

    private Activity form;

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    private String tryChange(String old, String fresh, String again) {
        ((EditText) form.findViewById(R.id.center_information_oldPassword)).setText(old);
        ((EditText) form.findViewById(R.id.center_information_newPassword)).setText(fresh);
        ((EditText) form.findViewById(R.id.personal_information_anginPassword)).setText(again);
        form.findViewById(R.id.center_information_change_word).performClick();
        Host.pump(300);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void weakOrMismatchedPasswordsAreRefused() {
        Activity main = Centre.open("13800000003");
        form = Centre.entry(main, R.id.information_change_password);
        // each refusal differs from the one before, as the one toast shows the latest text
        assertEquals("请输入旧密码", tryChange("  ", "abc12345", "abc12345"));
        assertEquals("请输入新密码", tryChange("123456", " ", " "));
        // letters and digits together, 6 to 30 of them
        assertEquals("新密码必须是数字和字母的组合 6~30位.", tryChange("123456", "12345678", "12345678"));
        assertEquals("两次输入密码不一致,请重新输入", tryChange("123456", "abc12345", "abc12346"));
        assertEquals("新密码必须是数字和字母的组合 6~30位.", tryChange("123456", "abcdefgh", "abcdefgh"));
        assertEquals("请输入确认密码!", tryChange("123456", "abc12345", ""));
        // the form checks no length, the server wants six at least
        tryChange("123456", "ab12", "ab12");
        assertTrue("the server's refusal of a short password is not shown", SignIn.onScreen("新密码至少 6 位"));
        assertFalse(form.isFinishing());
    }
}
