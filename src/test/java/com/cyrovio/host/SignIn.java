package com.cyrovio.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belneza.PersonalCenter.activity.Fragment_PersonalCenter;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.Constant.MethodName;
import com.belneza.uitools.ToastUtil;
import com.cyrovio.android.R;
import com.cyrovio.stub.server.CrmServer;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.main.MainActivity;
import com.cyrovio.ui.main.navtab.NavTabFragmentPagerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: a seed user signed in through the app's own screens (the launcher,
 * the splash and login screens, the main screen the app then opens) with the CRM server's stand-in,
 * the steps a user takes on the screens (tabs, taps, typing, the older CRM module screens' lists,
 * rows and form fields), the ways to find what a screen shows, and the end of a test's screens. The
 * stand-in keeps its data for the whole test run, so the tests look for their rows by text, not by
 * place.
 */
public final class SignIn {

    /** The seed users' password. */
    public static final String PASSWORD = "123456";

    private SignIn() {
    }

    // ---- signing in and out ----

    /** Every activity created since the app started, oldest first. */
    private static final List<Activity> OPENED = new ArrayList<>();
    /** The application whose activities are counted in OPENED. */
    private static Application watched;
    /** Activities started for a result: the one that asked and the intent it asked with. */
    private static final Map<Activity, Object[]> PENDING = new HashMap<>();

    /** Starts the stand-in and the app from its launcher; returns what the splash screen opens once its delay ends. */
    public static Intent launchFromSplash() {
        CrmServer.startOnce();
        freshProcess();
        if (watched != Host.app()) {
            OPENED.clear();
            PENDING.clear();
            watched = Host.app();
            watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { OPENED.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { OPENED.remove(a); }
            });
        }
        Host.launch();
        return Host.nextStarted(5000);
    }

    /** Signs a seed user in by mobile number and the seed password; returns the main screen the app opened. */
    public static Activity as(String phone) {
        Intent next = launchFromSplash();
        assertNotNull("the splash screen opened nothing", next);
        return logIn(Host.start(next), phone, PASSWORD);
    }

    /** Types user and password into the login screen and taps login; returns the main screen the app then opens. */
    public static Activity logIn(Activity screen, String user, String password) {
        if (screen instanceof LoginActivity) {
            type(screen, R.id.user_name, user);
            type(screen, R.id.password, password);
            tap(withText(screen.getWindow().getDecorView(), screen.getString(R.string.login_button)));
            Intent next = Host.nextStarted(10000);
            assertNotNull("the login opened nothing", next);
            screen = Host.start(next);
        }
        assertEquals(MainActivity.class, screen.getClass());
        // the user allows what the screens ask for (storage, location, the phone's state)
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        return screen;
    }

    /** Logs out through the personal centre of the my tab, then logs in as another seed user. */
    public static Activity switchTo(Activity main, String phone) {
        personalCentre(main);
        main.findViewById(com.cyrovio.legacy.R.id.personal_center_logout).performClick();
        Intent login = Host.nextStarted(5000);
        assertNotNull("logging out opened nothing", login);
        return logIn(Host.start(login), phone, PASSWORD);
    }

    /**
     * What a new process of the app starts without, though the test JVM keeps it from the test
     * before: the one toast the older screens share (it would show on the old application), and
     * the flag of a changed record.
     */
    private static void freshProcess() {
        try {
            Field toast = ToastUtil.class.getDeclaredField("toast");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BaseApplication.isNewOrchanged = false;
    }

    /**
     * Destroys the activities still open, newest first, as the system does when the app's process
     * ends; a test calls it when done, so that what the screens left registered goes with them.
     */
    public static void closeAll() {
        List<Activity> open = new ArrayList<>(OPENED);
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i);
            if (!a.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            }
        }
        OPENED.clear();
        PENDING.clear();
    }

    /** The class name of the activity that the intent names, asserting that one was started. */
    public static String component(Intent intent) {
        assertNotNull("no activity started", intent);
        return intent.getComponent().getClassName();
    }

    // ---- the main screen ----

    /** Taps a bottom navigation item and returns the fragment the pager then shows. */
    public static Fragment showTab(Activity main, int item) {
        main.findViewById(item).performClick();
        Host.pump(300);
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        return ((NavTabFragmentPagerAdapter) pager.getAdapter()).getCurrentFragment();
    }

    /** Opens the my tab's user centre entry; returns the personal centre the main screen then shows. */
    public static Fragment_PersonalCenter personalCentre(Activity main) {
        Fragment my = showTab(main, R.id.navigation_my);
        tap(withText(my.getView(), main.getString(R.string.my_user_center)));
        Host.waitFor(main, com.cyrovio.legacy.R.id.personal_center_logout, 3000);
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_PersonalCenter) {
                return (Fragment_PersonalCenter) f;
            }
        }
        return null;
    }

    // ---- finding what a screen shows ----

    /**
     * The first shown view whose text is the one given, one on screen (not scrolled away) before
     * one that is not, or null.
     */
    public static View withText(View root, CharSequence text) {
        View shown = find(root, text.toString(), false, true);
        return shown != null ? shown : find(root, text.toString(), false, false);
    }

    /** The first shown TextView whose text holds the given text, or null. */
    public static TextView containing(View root, CharSequence part) {
        return (TextView) find(root, part.toString(), true, false);
    }

    private static View find(View v, String text, boolean part, boolean onScreen) {
        if (v.isShown() && v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if ((part ? shown.contains(text) : shown.equals(text)) && (!onScreen || v.getGlobalVisibleRect(new Rect()))) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, part, onScreen);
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

    /** Pumps until a shown text view holding the given text appears in the activity's window, or the time runs out. */
    public static TextView waitForText(Activity activity, CharSequence part, long millis) {
        long end = System.currentTimeMillis() + millis;
        TextView v;
        while ((v = containing(activity.getWindow().getDecorView(), part)) == null && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        return v;
    }

    /** The root views of every window on screen (activities, dialogs, popups), newest last. */
    public static List<View> windows() {
        try {
            Class<?> type = Class.forName("android.view.WindowManagerGlobal");
            Object global = type.getMethod("getInstance").invoke(null);
            List<View> roots = new ArrayList<>();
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

    /**
     * Whether the user is told this within two seconds: on screen (a snackbar's too), or as the
     * latest toast (where the screen that asked has closed).
     */
    public static boolean told(String message) {
        return until(() -> toldNow(message), 2000);
    }

    private static boolean toldNow(String message) {
        return onScreen(message) || message.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Pumps until the condition holds (a form closed, a reply shown), or the time runs out; whether it holds. */
    public static boolean until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Host.pump(50);
        }
        return true;
    }

    /** The view with that id in the newest window that holds one, or null. */
    public static View inWindows(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The content of the popup window shown last (the menus of the list and details screens). */
    public static View popup() {
        PopupWindow window = shadowOf(Host.app()).getLatestPopupWindow();
        assertNotNull("a popup shows", window);
        return window.getContentView();
    }

    /** The list row (the adapter's item view) that holds this view. */
    public static View rowOf(View v) {
        while (!(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The RecyclerView item that holds this view. */
    public static View itemOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    // ---- a user's taps, typing and time ----

    /** Taps the view, or the nearest clickable view that holds it, and lets the app work. */
    public static void tap(View v) {
        assertNotNull("nothing to tap", v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.pump(300);
    }

    /** Waits for a shown text holding the one given and taps it (a button, a row, a menu entry). */
    public static void clickText(Activity activity, String part) {
        TextView text = waitForText(activity, part, 5000);
        assertNotNull("shows " + part, text);
        tap(text);
    }

    /** Taps the row of a list (ListView, GridView) that holds the view, as a finger on that row does. */
    public static void tapRow(View inRow) {
        assertNotNull("no row to tap", inRow);
        View row = inRow;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Host.pump(300);
    }

    /** Types into the EditText with that id, or into the one that an input widget with that id wraps. */
    public static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        EditText e = v instanceof EditText ? (EditText) v : (EditText) v.findViewById(R.id.wrapped_text_input);
        e.setText(text);
    }

    /**
     * Lets that much time pass on the device's clock, so what the app posted with a delay (typing
     * pauses, timers, the screens' one tap every two seconds) runs, then lets the app's threads answer.
     */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Host.pump(200);
    }

    /**
     * Lets a second of the device's clock pass with the screen drawn frame by frame, as a display
     * does, so that animations and smooth scrolls (which move on when drawn) end.
     */
    public static void settle(Activity screen) {
        View root = screen.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(new Canvas(frame));
        }
        Host.pump(300);
    }

    /** Brings the screen to the front again after the one it opened has closed, as the system does. */
    public static void backTo(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        Host.pump(1000);
    }

    // ---- screens started for a result ----

    /**
     * Starts the activity the app asked for with startActivityForResult, lets the test drive it,
     * and hands its result back to the caller as the system does when it finishes (deliverResult).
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
        ShadowActivity shadow = shadowOf(started);
        shadowOf((Activity) pending[0]).receiveResult((Intent) pending[1], shadow.getResultCode(), shadow.getResultIntent());
        Host.pump(300);
    }

    /**
     * Starts the activity an intent names as Host.start does, but keeps its controller so that a
     * test can let the system pause and resume it around the screens it opens.
     */
    public static ActivityController<? extends Activity> startKept(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Host.pump(200);
        return controller;
    }

    // ---- the older CRM module screens ----

    /** The intent the CRM tab's click on a module builds (CrmFragment.onClick): the module's list screen. */
    public static Intent listIntent(String port, String moduleId, String name) {
        Intent intent = new Intent(Host.app(), MethodName.GET_LIST_CLASS(port));
        intent.putExtra("function", port);
        intent.putExtra("comefrom", "");
        intent.putExtra("id", moduleId);
        intent.putExtra("functionname", name);
        return intent;
    }

    /** Opens the module's list as the CRM tab does and waits for its first page. */
    public static Activity openList(String port, String moduleId, String name) {
        Activity list = Host.start(listIntent(port, moduleId, name));
        Host.waitFor(list, com.cyrovio.legacy.R.id.public_pool_xListView, 5000);
        Host.pump(500);
        return list;
    }

    /**
     * From the main screen: the CRM tab, the module of that name, then the list row whose title
     * holds rowText; returns the record's details screen.
     */
    public static Activity openRecord(Activity main, String moduleName, String rowText) {
        Fragment crm = showTab(main, R.id.navigation_crm);
        long end = System.currentTimeMillis() + 3000;
        View module;
        while ((module = withText(crm.getView(), moduleName)) == null && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        tap(module);
        Intent list = Host.nextStarted(3000);
        assertNotNull(moduleName + " opened nothing", list);
        return openRow(Host.start(list), rowText);
    }

    /**
     * Scrolls the module list to the first row whose title holds this text, as a user swipes to
     * it: the rows of records other tests saved come first.
     */
    public static void scrollTo(Activity list, String text) {
        Host.waitFor(list, com.cyrovio.legacy.R.id.public_pool_xListView, 5000);
        ListView rows = (ListView) list.findViewById(com.cyrovio.legacy.R.id.public_pool_xListView);
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof Map && String.valueOf(((Map<?, ?>) row).get("title")).contains(text)) {
                rows.setSelection(i);
                Host.pump(200);
                return;
            }
        }
    }

    /** Clicks the list row that shows this text and opens the details screen that the app asks for. */
    public static Activity openRow(Activity list, String text) {
        scrollTo(list, text);
        View shown = waitForText(list, text, 5000);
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
    public static Activity create(Activity list, String... labelsAndValues) {
        Activity form = newForm(list);
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            field(form, labelsAndValues[i]).getEt_content_DetailsModelItem().setText(labelsAndValues[i + 1]);
        }
        save(form);
        return form;
    }

    /** Opens the form of the list's new button (manual entry where the list offers a menu). */
    public static Activity newForm(Activity list) {
        list.findViewById(com.cyrovio.legacy.R.id.topview1_forward_p).performClick();
        PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        if (menu != null && menu.isShowing()) {
            menu.getContentView().findViewById(com.cyrovio.legacy.R.id.manual_new).performClick();
        }
        Intent next = Host.nextStarted(5000);
        assertNotNull("the new button opens the form", next);
        Activity form = Host.start(next);
        Host.pump(1000);
        return form;
    }

    /**
     * Taps the form's save and waits for the reply (up to the form closing). The form takes one
     * save tap every two seconds: that time is let pass, so the next form's tap counts.
     */
    public static void save(Activity form) {
        saveTold(form, null);
    }

    /** Saves as save does; whether the user was told this message (before the time passes). */
    public static boolean saveTold(Activity form, String message) {
        form.findViewById(com.cyrovio.legacy.R.id.topview1_forward_ppmn).performClick();
        until(() -> form.isFinishing() || message != null && toldNow(message), 10000);
        boolean told = message != null && toldNow(message);
        later(2000);
        return told;
    }

    /** The form field (PersonalDetailsModelItem) whose title is label (shown as "label" or "label:"). */
    public static PersonalDetailsModelItem field(Activity activity, String label) {
        View title = null;
        long end = System.currentTimeMillis() + 5000;
        while ((title = fieldTitle(activity.getWindow().getDecorView(), label)) == null && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        assertNotNull("form shows " + label, title);
        View v = title;
        while (!(v instanceof PersonalDetailsModelItem)) {
            v = (View) v.getParent();
        }
        return (PersonalDetailsModelItem) v;
    }

    private static View fieldTitle(View v, String label) {
        if (v.getId() == com.cyrovio.legacy.R.id.tv_title_DetailsModelItem && v.isShown()
                && ((TextView) v).getText().toString().replace(":", "").trim().equals(label)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = fieldTitle(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into a form field as a user does (the field has the focus) and waits for the form to react. */
    public static void type(Activity activity, String label, String text) {
        EditText edit = field(activity, label).getEt_content_DetailsModelItem();
        edit.requestFocus();
        edit.setText(text);
        later(600);
    }
}
