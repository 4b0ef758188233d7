package com.cyrovio.ui.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.host.Host;
import com.cyrovio.stub.server.CrmServer;
import com.cyrovio.ui.main.MainActivity;
import com.open.zy.libwidget.input.ClearableInputText;

import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * What the module screen tests share: the CRM server's stand-in, a seed user's login through the
 * app's own screens (launcher, splash, login, main), the way from the CRM tab to a record's details
 * screen, and a user's taps on what a screen shows.
 */
public final class AppSession {

    private AppSession() {
    }

    /** Starts the stand-in and logs in from the launcher as a seed user (mobile, password 123456). */
    public static Activity login(String mobile) {
        CrmServer.startOnce();
        // The user has allowed what the app asks for (storage, location for the details screens).
        Shadows.shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Host.launch();
        Activity login = Host.start(Host.nextStarted(5000));
        ((ClearableInputText) login.findViewById(R.id.user_name)).setText(mobile);
        ((ClearableInputText) login.findViewById(R.id.password)).setText("123456");
        click(waitForText(login, login.getString(R.string.login_button), 1000));
        Intent main = Host.nextStarted(10000);
        assertNotNull("login opens nothing", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Host.start(main);
    }

    /**
     * From the main screen: the CRM tab, the module of that name, then the list row that starts
     * with rowText; returns the record's details screen.
     */
    public static Activity openRecord(Activity main, String moduleName, String rowText) {
        main.findViewById(R.id.navigation_crm).performClick();
        Host.pump(300);
        click(waitForText(main, moduleName, 3000));
        Activity list = Host.start(Host.nextStarted(3000));
        click(waitForTextStarting(list, rowText, 5000));
        Activity details = Host.start(Host.nextStarted(5000));
        Host.pump(1000);
        return details;
    }

    /** The first shown text view whose text is this, or null. */
    public static View findText(View v, CharSequence text) {
        return find(v, text, false);
    }

    /** The first shown text view whose text starts with this, or null. */
    public static View findTextStarting(View v, CharSequence text) {
        return find(v, text, true);
    }

    private static View find(View v, CharSequence text, boolean prefix) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (prefix ? shown.startsWith(text.toString()) : shown.contentEquals(text)) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text, prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pumps until a text view with this text shows in the activity, or the time runs out. */
    public static View waitForText(Activity activity, CharSequence text, long millis) {
        return waitFor(activity, text, false, millis);
    }

    /** Pumps until a text view starting with this text shows in the activity, or the time runs out. */
    public static View waitForTextStarting(Activity activity, CharSequence text, long millis) {
        return waitFor(activity, text, true, millis);
    }

    private static View waitFor(Activity activity, CharSequence text, boolean prefix, long millis) {
        long end = System.currentTimeMillis() + millis;
        View v;
        while ((v = find(activity.getWindow().getDecorView(), text, prefix)) == null && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        return v;
    }

    /** Taps the view, or the nearest clickable view that holds it, as a finger on it would. */
    public static void click(View v) {
        assertNotNull("nothing to tap", v);
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        Host.pump(100);
    }
}
