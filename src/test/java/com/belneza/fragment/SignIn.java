package com.belneza.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.host.Host;
import com.cyrovio.stub.server.CrmServer;
import com.open.zy.libwidget.input.ClearableInputText;
import com.open.zy.libwidget.input.ClearableTogglePasswordInputText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signs a seed user in through the app's own screens: the launcher, the login screen (phone and
 * password typed, the login button clicked) and the main screen the app then opens.
 */
public final class SignIn {

    private SignIn() {
    }

    /** Every activity created since the last sign-in, oldest first. */
    private static final java.util.List<Activity> OPENED = new java.util.ArrayList<>();
    /** The application whose activities are counted in OPENED. */
    private static android.app.Application watched;

    /** Signs in with the seed password and returns the main screen the app opened. */
    public static Activity as(String phone) {
        CrmServer.startOnce();
        OPENED.clear();
        freshProcess();
        if (watched != Host.app()) {
            watched = Host.app();
            watched.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, android.os.Bundle b) { OPENED.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { OPENED.remove(a); }
            });
        }
        Host.launch();
        Intent next = Host.nextStarted(5000);
        assertNotNull("the splash screen opened nothing", next);
        return logIn(Host.start(next), phone);
    }

    /** Logs out through the personal centre of the my tab, then logs in as another seed user. */
    public static Activity switchTo(Activity main, String phone) {
        main.findViewById(R.id.navigation_my).performClick();
        Host.pump(300);
        tap(withText(main.findViewById(R.id.main_view_pager), main.getString(R.string.my_user_center)));
        Host.pump(500);
        main.findViewById(com.cyrovio.legacy.R.id.personal_center_logout).performClick();
        Intent login = Host.nextStarted(5000);
        assertNotNull("logging out opened nothing", login);
        return logIn(Host.start(login), phone);
    }

    private static Activity logIn(Activity screen, String phone) {
        Intent next;
        if (screen instanceof com.cyrovio.ui.login.LoginActivity) {
            ((ClearableInputText) screen.findViewById(R.id.user_name)).setText(phone);
            ((ClearableTogglePasswordInputText) screen.findViewById(R.id.password)).setText("123456");
            withText(screen.getWindow().getDecorView(), screen.getString(R.string.login_button)).performClick();
            next = Host.nextStarted(10000);
            assertNotNull("the login opened nothing", next);
            screen = Host.start(next);
        }
        assertEquals(com.cyrovio.ui.main.MainActivity.class, screen.getClass());
        // the user allows what the main screen asks for on its first start
        shadowOf(Host.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        return screen;
    }

    /**
     * What a new process of the app starts without, though the test JVM keeps it from the test
     * before: the one toast the older screens share (it would show on the old application).
     */
    private static void freshProcess() {
        try {
            java.lang.reflect.Field toast = com.belneza.uitools.ToastUtil.class.getDeclaredField("toast");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Destroys the activities still open, newest first, as the system does when the app's process
     * ends; a test calls it when done, so that what the screens left registered goes with them.
     */
    public static void closeAll() {
        java.util.List<Activity> open = new java.util.ArrayList<>(OPENED);
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i);
            if (!a.isDestroyed()) {
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            }
        }
        OPENED.clear();
    }

    /**
     * Lets a second of the device's clock pass with the screen drawn frame by frame, as a display
     * does, so that animations and smooth scrolls (which move on when drawn) end.
     */
    public static void settle(Activity screen) {
        View root = screen.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()),
                Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.draw(new android.graphics.Canvas(frame));
        }
        Host.pump(300);
    }

    /** The root views of every window on screen (activities, dialogs, popups), newest last. */
    public static java.util.List<View> windows() {
        try {
            Class<?> type = Class.forName("android.view.WindowManagerGlobal");
            Object global = type.getMethod("getInstance").invoke(null);
            java.util.List<View> roots = new java.util.ArrayList<>();
            for (String name : (String[]) type.getMethod("getViewRootNames").invoke(global)) {
                roots.add((View) type.getMethod("getRootView", String.class).invoke(global, name));
            }
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether any window on screen (a snackbar's too) shows a text holding the one given. */
    public static boolean onScreen(CharSequence part) {
        for (View root : windows()) {
            if (containing(root, part) != null) {
                return true;
            }
        }
        return false;
    }

    /** The view with that id in the newest window that holds one, or null. */
    public static View inWindows(int id) {
        java.util.List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps the view, or the nearest clickable view that holds it, and lets the app work. */
    public static void tap(View v) {
        assertNotNull("nothing to tap", v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.pump(300);
    }

    /** Taps the row of a list (ListView, GridView) that holds the view, as a finger on that row does. */
    public static void tapRow(View inRow) {
        assertNotNull("no row to tap", inRow);
        View row = inRow;
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Host.pump(300);
    }

    /** The first shown TextView whose text holds the given text, or null. */
    public static TextView containing(View root, CharSequence part) {
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text field whose hint is the one given, or null. */
    public static View withHint(View root, CharSequence hint) {
        if (root.isShown() && root instanceof TextView && ((TextView) root).getHint() != null
                && hint.toString().equals(((TextView) root).getHint().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withHint(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view on screen (shown and not scrolled away) whose text is the one given, or null. */
    public static View withText(View root, CharSequence text) {
        if (root.isShown() && root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())
                && root.getGlobalVisibleRect(new Rect())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
