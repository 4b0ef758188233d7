/*
 * Exercises the personal centre jobs reached from the my tab: own data, password change, contacts,
 * message push, about, and automatic upgrade. Each test opens the centre with Centre.open for a
 * seed phone number. It then steps from screen to screen with Centre.entry, which taps an entry
 * and starts the intent it queued. The password test leaves a seed user with a changed password.
 * It records that user's id and new password in passwordToRestore, and the after-step uses them to
 * post the app's own update request that puts 123456 back.
 */
package com.belneza.PersonalCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belneza.MainPage.activity.MainPageActivty;
import com.belneza.PersonalCenter.activity.Activity_PersonalData;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.SPManager;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The personal centre's jobs, driven from the my tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalCenterJobsTest {

    /** Set by a test that changed a seed user's password, so that it is put back for the others. */
    private String[] passwordToRestore;

    /**
     * The restore runs first, before closeAll, and only when a test set passwordToRestore. Other
     * tests leave it null and skip straight to closing the screens.
     */
    @After
    public void closeScreens() throws Exception {
        if (passwordToRestore != null) {
            // as the user would change it back; the app's own request, sent for the user
            JSONObject back = new JSONObject();
            // The same request the app sends for a password change: sys_updatepassword with
            // userId, oldPassword and newPassword. Index 0 holds the user id and index 1 the
            // password now in force.
            back.put("requestcommand", "sys_updatepassword");
            back.put("userId", passwordToRestore[0]);
            back.put("oldPassword", passwordToRestore[1]);
            back.put("newPassword", "123456");
            // Posted straight through XUtilsPost to the apiurllink address with a main-looper
            // Handler. The pump of 1000 that follows gives the reply time to arrive before the
            // next test signs in.
            new XUtilsPost(Host.app().getString(R.string.apiurllink), back, Host.app(), new Handler(Looper.getMainLooper()), "");
            Host.pump(1000);
        }
        SignIn.closeAll();
    }

    @Test
    public void editsTheUsersOwnData() throws Exception {
        Activity main = Centre.open("13800000004");
        Activity info = Centre.entry(main, R.id.center_information_text);
        assertEquals("赵敏", ((TextView) info.findViewById(R.id.tvnicheng)).getText().toString());
        ((EditText) info.findViewById(R.id.tvqqno)).setText("20004");
        // date_up sends the edited QQ field. The latest toast must then read 更新成功.
        info.findViewById(R.id.date_up).performClick();
        Host.pump(1500);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The info screen is opened again from main, so 20004 has to come back on a fresh screen
        // and not only sit in the field that was typed into.
        Activity again = Centre.entry(main, R.id.center_information_text);
        assertEquals("20004", ((TextView) again.findViewById(R.id.tvqqno)).getText().toString());
    }

    @Test
    public void changesThePasswordAfterTheServerChecksTheOldOne() throws Exception {
        Activity main = Centre.open("13800000004");
        Activity form = Centre.entry(main, R.id.information_change_password);
        ((EditText) form.findViewById(R.id.center_information_oldPassword)).setText("654321");
        ((EditText) form.findViewById(R.id.center_information_newPassword)).setText("abc12345");
        ((EditText) form.findViewById(R.id.personal_information_anginPassword)).setText("abc12345");
        form.findViewById(R.id.center_information_change_word).performClick();
        Host.pump(1500);
        // The new pair matches and mixes letters and digits, so the form's own checks pass. The
        // refusal of 654321 must therefore come from the server's reply, and the form must stay
        // open.
        assertTrue("the server's refusal is not shown", SignIn.onScreen("原密码错误"));
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.center_information_oldPassword)).setText("123456");
        form.findViewById(R.id.center_information_change_word).performClick();
        // Set before the wait, so the after-step puts 123456 back even if the assertions below
        // fail. u4 is the user id the restore sends, and abc12345 is the password this change
        // sets.
        passwordToRestore = new String[]{"u4", "abc12345"};
        assertTrue("the form stayed open", SignIn.until(form::isFinishing, 10000));
        assertEquals("更改成功,请重新登录!", ShadowToast.getTextOfLatestToast());
        Intent login = Host.nextStarted(2000);
        assertNotNull("no login screen after the change", login);
        // A successful change ends in LoginActivity: the form finishes, toasts 更改成功,请重新登录!, and
        // queues the login intent.
        assertEquals(com.belneza.activity.LoginActivity.class.getName(), login.getComponent().getClassName());
        // the new password is the one that logs in now, to the main page of the older screens
        Activity again = Host.start(login);
        ((EditText) again.findViewById(R.id.et_userName)).setText("13800000004");
        ((EditText) again.findViewById(R.id.et_userPass)).setText("abc12345");
        again.findViewById(R.id.btlogin).performClick();
        // Logging in with abc12345 must start MainPageActivty within 8000. A null intent here
        // means the new password did not log in.
        Intent home = Host.nextStarted(8000);
        assertNotNull("the new password did not log in", home);
        assertEquals(MainPageActivty.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void looksUpAColleagueInTheContacts() throws Exception {
        Activity main = Centre.open("13800000002");
        Activity contacts = Centre.entry(main, R.id.information_mail_list);
        // Tapping the colleague's name must queue Activity_PersonalData. The card is then started
        // to check the name, phone and email it shows for 王强.
        SignIn.tap(SignIn.withText(contacts.getWindow().getDecorView(), "王强"));
        Intent next = Host.nextStarted(2000);
        assertNotNull("the colleague opened nothing", next);
        assertEquals(Activity_PersonalData.class.getName(), next.getComponent().getClassName());
        Activity card = Host.start(next);
        assertEquals("王强", ((TextView) card.findViewById(R.id.title)).getText().toString());
        assertEquals("13800000003", ((TextView) card.findViewById(R.id.personal_data_phone_num)).getText().toString());
        assertEquals("wangqiang@example.com", ((TextView) card.findViewById(R.id.tvemail)).getText().toString());
    }

    @Test
    public void turnsMessagePushOffAndKeepsIt() throws Exception {
        Activity main = Centre.open("13800000002");
        Activity settings = Centre.entry(main, R.id.personal_set);
        // Message push sits one level under settings, so this entry is tapped on the settings
        // screen rather than on main.
        Activity push = Centre.entry(settings, R.id.information_message_push);
        assertTrue(push.findViewById(R.id.sound).isShown());
        push.findViewById(R.id.message_push).performClick();
        // Turning push off must hide both sound and vibration.
        assertFalse("sound stays offered with push off", push.findViewById(R.id.sound).isShown());
        assertFalse(push.findViewById(R.id.vibration).isShown());
        // The push screen is finished and opened again from settings. A hidden sound row on the
        // new screen therefore shows the off state was kept, not just held in the old screen's
        // views.
        push.finish();
        Activity again = Centre.entry(settings, R.id.information_message_push);
        assertFalse("push came back on", again.findViewById(R.id.sound).isShown());
    }

    @Test
    public void aboutShowsTheVersionAndThatItIsTheLatest() throws Exception {
        Activity main = Centre.open("13800000002");
        Activity about = Centre.entry(main, R.id.personal_information_aboutus);
        // The about screen must show this exact version text.
        assertEquals("For Android V1.0", ((TextView) about.findViewById(R.id.tvversion)).getText().toString());
        // the server's latest version is the one installed: no badge
        assertEquals(View.GONE, about.findViewById(R.id.up_apk_remind).getVisibility());
    }

    @Test
    public void turnsAutomaticUpgradeOffDroppingAHalfLoadedPackage() throws Exception {
        // A three-byte package is written into the upgrade folder before the centre opens. Turning
        // the switch off then has a half-loaded file to drop.
        File loading = new File(Environment.getExternalStorageDirectory(), "baihuicrm/upDateApk/baihuiCRM_1_1.apk");
        loading.getParentFile().mkdirs();
        Files.write(loading.toPath(), new byte[]{1, 2, 3});
        Activity main = Centre.open("13800000002");
        Activity settings = Centre.entry(main, R.id.personal_set);
        Activity upgrade = Centre.entry(settings, R.id.personal_upgrade_set);
        assertEquals("WLAN环境下自动升级客户端", ((TextView) upgrade.findViewById(R.id.center_information_text)).getText().toString());
        upgrade.findViewById(R.id.message_push).performClick();
        // auto_updata is read with true as the default, so false here means the tap stored false
        // rather than the key being missing.
        assertFalse(SPManager.getBoolean(upgrade, "auto_updata", true));
        // The check is on the parent folder, so the whole upDateApk directory must be gone, not
        // just the package file.
        assertFalse("the package being loaded is kept", loading.getParentFile().exists());
    }
}
