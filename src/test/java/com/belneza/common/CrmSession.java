package com.belneza.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.common.Constant.MethodName;
import com.cyrovio.android.R;
import com.cyrovio.host.Host;
import com.cyrovio.stub.server.CrmServer;
import com.cyrovio.ui.main.MainActivity;
import com.open.zy.libwidget.input.ClearableInputText;

import java.time.Duration;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the CRM module tests share: the server's stand-in, a login through the app's own login
 * screen (launcher, splash, login, main), the intent the CRM tab's module click builds, the steps
 * a user takes on the module screens, and a few ways to find what a screen shows. The stand-in's
 * data lives for the whole test run, so the tests look for their rows by text, not by place.
 */
final class CrmSession {

    private CrmSession() {
    }

    /** Starts the stand-in, then logs in from the launcher as a seed user (phone, password 123456). */
    static void login(String phone) throws Exception {
        CrmServer.startOnce();
        Activity splash = Host.launch();
        Intent toLogin = Host.nextStarted(5000);
        assertNotNull("splash opens the login screen", toLogin);
        Activity login = Host.start(toLogin);
        ((ClearableInputText) login.findViewById(R.id.user_name)).setText(phone);
        ((ClearableInputText) login.findViewById(R.id.password)).setText("123456");
        Button button = (Button) findText(login.getWindow().getDecorView(), login.getString(R.string.login_button));
        button.performClick();
        Intent toMain = Host.nextStarted(10000);
        assertNotNull("login opens the main screen", toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        splash.finish();
    }

    /** The intent the CRM tab's click on a module builds (CrmFragment.onClick). */
    static Intent moduleIntent(String port, String moduleId, String name) {
        Intent intent = new Intent(Host.app(), MethodName.GET_LIST_CLASS(port));
        intent.putExtra("function", port);
        intent.putExtra("comefrom", "");
        intent.putExtra("id", moduleId);
        intent.putExtra("functionname", name);
        return intent;
    }

    /** Lets that much time pass on the main looper's clock, running what the app posted for later. */
    static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first shown view whose text is exactly this, or null. */
    static View findText(View v, CharSequence text) {
        return find(v, text.toString(), false);
    }

    /** The first shown view whose text holds this, or null. */
    static View findTextPart(View v, String part) {
        return find(v, part, true);
    }

    private static View find(View v, String text, boolean part) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (part ? ((TextView) v).getText().toString().contains(text)
                : text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text, part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the module's list as the CRM tab does and waits for its first page. */
    static Activity openList(String port, String moduleId, String name) {
        Activity list = Host.start(moduleIntent(port, moduleId, name));
        Host.waitFor(list, com.cyrovio.legacy.R.id.public_pool_xListView, 5000);
        Host.pump(500);
        return list;
    }

    /**
     * Scrolls the module list to the first row whose title holds this text, as a user swipes to
     * it: the rows of records other tests saved come first.
     */
    static void scrollTo(Activity list, String text) {
        Host.waitFor(list, com.cyrovio.legacy.R.id.public_pool_xListView, 5000);
        ListView rows = (ListView) list.findViewById(com.cyrovio.legacy.R.id.public_pool_xListView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof Map && String.valueOf(((Map<?, ?>) row).get("title")).contains(text)) {
                rows.setSelection(i);
                Host.pump(200);
                return;
            }
        }
    }

    /** Clicks the list row that shows this text and opens the details screen that the app asks for. */
    static Activity openRow(Activity list, String text) {
        scrollTo(list, text);
        long end = System.currentTimeMillis() + 5000;
        View shown;
        while ((shown = findTextPart(list.getWindow().getDecorView(), text)) == null && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        assertNotNull("list shows " + text, shown);
        rowOf(shown).performClick();
        Intent next = Host.nextStarted(5000);
        assertNotNull("the row opens a screen", next);
        Activity details = Host.start(next);
        Host.pump(1000);
        return details;
    }

    /**
     * Creates a record from the list's new button (manual entry where the list offers a menu):
     * fills each label's field with its value and saves; returns the form.
     */
    static Activity create(Activity list, String... labelsAndValues) {
        list.findViewById(com.cyrovio.legacy.R.id.topview1_forward_p).performClick();
        PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        if (menu != null && menu.isShowing()) {
            menu.getContentView().findViewById(com.cyrovio.legacy.R.id.manual_new).performClick();
        }
        Intent next = Host.nextStarted(5000);
        assertNotNull("the new button opens the form", next);
        Activity form = Host.start(next);
        Host.pump(1000);
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            field(form, labelsAndValues[i]).getEt_content_DetailsModelItem().setText(labelsAndValues[i + 1]);
        }
        save(form);
        return form;
    }

    /**
     * Taps the form's save and waits for the reply (up to the form closing). The form takes one
     * save tap every two seconds: that time is let pass, so the next form's tap counts.
     */
    static void save(Activity form) {
        saveTold(form, null);
    }

    /** Saves as save does; whether the user was told this message (before the time passes). */
    static boolean saveTold(Activity form, String message) {
        form.findViewById(com.cyrovio.legacy.R.id.topview1_forward_ppmn).performClick();
        long end = System.currentTimeMillis() + 3000;
        while (!form.isFinishing() && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        boolean told = message != null && told(form, message);
        elapse(2000);
        return told;
    }

    /** Clicks the details screen's bottom button with this text. */
    static void clickButton(Activity details, String text) {
        View label = findText(details.getWindow().getDecorView(), text);
        assertNotNull("details offer " + text, label);
        ((View) label.getParent()).performClick();
        Host.pump(200);
    }

    /**
     * Starts the activity an intent names as Host.start does, but keeps its controller so that
     * a test can let the system pause and resume it around the screens it opens.
     */
    static ActivityController<? extends Activity> startKept(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Host.pump(200);
        return controller;
    }

    /** The form field (PersonalDetailsModelItem) whose title is label + ":". */
    static PersonalDetailsModelItem field(Activity activity, String label) {
        View title = findText(activity.getWindow().getDecorView(), label + ":");
        assertNotNull("form shows " + label, title);
        View v = title;
        while (!(v instanceof PersonalDetailsModelItem)) {
            v = (View) v.getParent();
        }
        return (PersonalDetailsModelItem) v;
    }

    /** The popup window shown last (menus of the list and details screens). */
    static View popup() {
        PopupWindow window = shadowOf(Host.app()).getLatestPopupWindow();
        assertNotNull("a popup shows", window);
        return window.getContentView();
    }

    /** The list row (the adapter's item view) that holds this view. */
    static View rowOf(View v) {
        while (!(v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The RecyclerView item (the related modules, the modules to add to) that holds this view. */
    static View itemOf(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Whether the user is told this: a snackbar on the screen, or a toast where the screen last
     * resumed has closed (SnackbarTools' fallback).
     */
    static boolean told(Activity activity, String message) {
        return waitForText(activity, message, 2000) != null || message.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Pumps until a view with this text shows in the activity, or the time runs out. */
    static View waitForText(Activity activity, CharSequence text, long millis) {
        long end = System.currentTimeMillis() + millis;
        View v;
        while ((v = findText(activity.getWindow().getDecorView(), text)) == null && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        return v;
    }
}
