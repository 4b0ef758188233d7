package com.belneza.special;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.Constant.MethodName;
import com.cyrovio.host.Host;
import com.cyrovio.stub.server.CrmServer;
import com.open.zy.libwidget.input.ClearableInputText;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertNotNull;

/**
 * The way the module tests of com.belneza reach a module: the server stand-in is started, the app
 * is launched and logged in through its login screen as a user would, and a module's screens are
 * opened with the intents the CRM tab builds (MethodName by the module's port).
 */
public final class SignedIn {

    private SignedIn() {
    }

    /**
     * Launches the app and logs in with a seed user's mobile number, as far as the main screen's
     * intent: the login reply has then been kept (user, modules) for the module screens.
     */
    public static Intent login(String mobile) {
        CrmServer.startOnce();
        // A launch starts the app's process afresh: nothing has been changed in it yet. (Its statics
        // outlive a test class under Robolectric.)
        BaseApplication.isNewOrchanged = false;
        Activity splash = Host.launch();
        Intent next = Host.nextStarted(5000);
        assertNotNull("splash opened nothing", next);
        if (!next.getComponent().getClassName().endsWith("LoginActivity")) {
            // still signed in from an earlier test of this run: the splash goes on to the main screen
            splash.finish();
            return next;
        }
        Activity login = Host.start(next);
        ((ClearableInputText) login.findViewById(com.cyrovio.android.R.id.user_name)).setText(mobile);
        ((ClearableInputText) login.findViewById(com.cyrovio.android.R.id.password)).setText("123456");
        Button button = find(login.getWindow().getDecorView(), Button.class, "登录");
        assertNotNull(button);
        button.performClick();
        Intent main = Host.nextStarted(8000);
        assertNotNull("login did not open the main screen", main);
        splash.finish();
        login.finish();
        return main;
    }

    /** The list screen of a module, opened as the CRM tab's module menu opens it. */
    public static Intent listIntent(String port, String moduleId, String name) {
        Intent intent = new Intent(Host.app(), MethodName.GET_LIST_CLASS(port));
        intent.putExtra("function", port);
        intent.putExtra("comefrom", "");
        intent.putExtra("id", moduleId);
        intent.putExtra("functionname", name);
        return intent;
    }

    /** The first view of that type under root whose text equals text (any text when text is null). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        List<T> all = all(root, type);
        for (T v : all) {
            if (text == null || (v instanceof TextView && text.contentEquals(((TextView) v).getText()))) {
                return v;
            }
        }
        return null;
    }

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** The first shown text view under root whose text contains part, or null. */
    public static TextView findPart(View root, String part) {
        for (TextView v : all(root, TextView.class)) {
            if (v.isShown() && v.getText().toString().contains(part)) {
                return v;
            }
        }
        return null;
    }

    /** Pumps until a shown text view whose text contains part appears in the activity's window. */
    public static TextView waitForText(Activity activity, String part, long millis) {
        long end = System.currentTimeMillis() + millis;
        TextView v;
        while ((v = findPart(activity.getWindow().getDecorView(), part)) == null
                && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        return v;
    }

    /** Clicks the first clickable view that holds the shown text (a button, a row, a menu entry). */
    public static void clickText(Activity activity, String part) {
        TextView text = waitForText(activity, part, 5000);
        assertNotNull("shows " + part, text);
        View v = text;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.pump(100);
    }

    /**
     * Starts the activity the app asked for with startActivityForResult, lets the test drive it,
     * and hands its result back to the caller as the system does when it finishes.
     */
    public static Activity startForResult(Activity caller, long millis) {
        Intent request = Host.nextStarted(millis);
        assertNotNull("nothing started from " + caller.getClass().getSimpleName(), request);
        Activity started = Host.start(request);
        PENDING.put(started, new Object[]{caller, request});
        return started;
    }

    /** Delivers the result the activity set when it finished to the activity that started it. */
    public static void deliverResult(Activity started) {
        Object[] pending = PENDING.remove(started);
        assertNotNull("not started for a result", pending);
        ShadowActivity shadow = Shadows.shadowOf(started);
        Shadows.shadowOf((Activity) pending[0]).receiveResult((Intent) pending[1], shadow.getResultCode(), shadow.getResultIntent());
        Host.pump(300);
    }

    private static final Map<Activity, Object[]> PENDING = new HashMap<>();

    /** The form field (PersonalDetailsModelItem) whose title is label (shown as "label" or "label:"). */
    public static PersonalDetailsModelItem field(Activity activity, String label) {
        TextView title = null;
        long end = System.currentTimeMillis() + 5000;
        while (title == null && System.currentTimeMillis() < end) {
            for (TextView t : all(activity.getWindow().getDecorView(), TextView.class)) {
                if (t.getId() == com.cyrovio.legacy.R.id.tv_title_DetailsModelItem && t.isShown()
                        && t.getText().toString().replace(":", "").trim().equals(label)) {
                    title = t;
                    break;
                }
            }
            if (title == null) {
                Host.pump(50);
            }
        }
        assertNotNull("form shows " + label, title);
        View v = title;
        while (!(v instanceof PersonalDetailsModelItem)) {
            v = (View) v.getParent();
        }
        return (PersonalDetailsModelItem) v;
    }

    /** Types into a form field as a user does (the field has the focus) and waits for the form to react. */
    public static void type(Activity activity, String label, String text) {
        EditText edit = field(activity, label).getEt_content_DetailsModelItem();
        edit.requestFocus();
        edit.setText(text);
        later(600);
    }

    /**
     * Lets that much time pass on the device's clock, so what the app posted with a delay (typing
     * pauses, timers) runs, then lets the app's threads answer.
     */
    public static void later(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Host.pump(200);
    }

    /** The list row (the adapter's item view) that holds this view. */
    public static View rowOf(View v) {
        while (!(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
