/*
 * Sets up app-wide state, but only when running in the process named "com.cyrovio.android". In
 * that process, onCreate builds the Dagger graph and injects this object, then installs the
 * injected log adapter. It loads the saved user info and session id into static fields that the
 * rest of the app reads, and the setters and clear later overwrite them. It registers itself for
 * activity lifecycle callbacks so the proxy handed to the inherited currentActivityProxy can
 * report the activity currently in the resumed state.
 */
package com.cyrovio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.cyrovio.data.local.Prefs;
import com.cyrovio.data.model.UserInfo;
import com.cyrovio.di.DaggerAppComponent;
import com.cyrovio.ui.module.related.RelatedModuleLoader;
import com.belneza.ICurrentActivity;
import com.belneza.application.BaseApplication;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class CyrovioApp extends BaseApplication implements HasActivityInjector, HasSupportFragmentInjector, Application.ActivityLifecycleCallbacks {

    /**
     * Holds the activity from its resume until its pause, so it reads null between a pause and the
     * next resume.
     */
    private Activity currentActivity;
    /**
     * Injected fields stay package-private so CyrovioApp_MembersInjector can assign them.
     */
    @Inject
    DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    @Inject
    AndroidLogAdapter androidLogAdapter;

    /**
     * These static fields are assigned only in onCreate or by the setters below, so in any
     * non-main process they keep their default null.
     */
    public static Context CONTEXT;
    public static String USER_ID;

    public static String SESSION_ID;

    private static UserInfo USER_INFO;

    @Override
    public void onCreate() {
        super.onCreate();
        // Any other process skips all setup below, including injection, so its injected and static
        // fields stay unset.
        if (!isInMainProcess(this)) {
            return;
        }
        registerActivityLifecycleCallbacks(this);
        CONTEXT = this;
        // Must come before initLogger, which reads androidLogAdapter, a field set by this
        // injection.
        DaggerAppComponent.builder().application(this).build().inject(this);
        initLogger();
        USER_INFO = Prefs.getUserInfo();
        // An empty UserInfo stands in when nothing is saved, so getUserInfo is non-null after
        // startup unless setUserInfo later stores null.
        if (USER_INFO == null) {
            USER_INFO = new UserInfo();
        }
        USER_ID = USER_INFO.getUserId();
        SESSION_ID = Prefs.getSessionId();
        setRelatedModuleLoader(new RelatedModuleLoader());
        currentActivityProxy = new ICurrentActivity() {
            @Override
            public Activity get() {
                return currentActivity;
            }
        };
    }


    private void initLogger() {
        // Clearing first leaves exactly one adapter even if this runs more than once.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(androidLogAdapter);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityDispatchingAndroidInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }

    public static void setUserInfo(UserInfo userInfo) {
        USER_INFO = userInfo;
    }

    public static UserInfo getUserInfo() {
        return USER_INFO;
    }

    public static void setUserId(String userId) {
        USER_ID = userId;
    }

    public static void setSessionId(String sess_id) {
        SESSION_ID = sess_id;
    }

    /**
     * Resets only the id and session; USER_INFO and CONTEXT keep their values.
     */
    public static void clear() {
        USER_ID = null;
        SESSION_ID = null;
    }

    private boolean isInMainProcess(Context context) {
        String MAIN_PROCESS_NAME = "com.cyrovio.android";
        // Calling equals on the constant makes a null process name yield false instead of
        // throwing.
        return MAIN_PROCESS_NAME.equals(getCurProcessName(context));
    }

    public static String getCurProcessName(Context context) {
        // Finds this process's name by matching its pid against the running app processes; returns
        // null when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
