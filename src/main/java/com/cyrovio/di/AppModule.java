/*
 * Supplies app-wide objects to Dagger: LeakCanary's RefWatcher, a logger adapter, the Retrofit
 * instance, user info, a menu helper, the application Context, and the host and database-name
 * strings. Methods marked @Singleton are created once per component; the rest run again on every
 * injection.
 */
package com.cyrovio.di;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.cyrovio.CyrovioApp;
import com.cyrovio.android.R;
import com.cyrovio.data.handler.MenuHelper;
import com.cyrovio.data.model.UserInfo;
import com.cyrovio.di.qualifier.AppContext;
import com.cyrovio.di.qualifier.DatabaseInfo;
import com.cyrovio.di.qualifier.HostInfo;
import com.cyrovio.retrofit2.RetrofitDelegate;
import com.cyrovio.ui.crm.ShortHandMenu;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class AppModule {

    @Provides
    @Singleton
    RefWatcher provideRefWatcher(Application application) {
        // Installing LeakCanary is a side effect; the singleton scope limits it to one install per
        // component.
        return LeakCanary.install(application);
    }

    @Provides
    @Singleton
    FormatStrategy provideFormatStrategy() {
        // methodCount(0) drops call-stack lines from each log entry, while every entry still shows
        // thread info and the cyrovio tag.
        return PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(0)
                .tag("cyrovio")
                .build();
    }

    @Provides
    @Singleton
    AndroidLogAdapter provideAndroidLogAdapter(FormatStrategy formatStrategy) {
        return new AndroidLogAdapter(formatStrategy);
    }

    /**
     * This method has no scope, so the string resource is read again on each injection.
     */
    @Provides
    @HostInfo
    String provideHost(@AppContext Context context) {
        return context.getString(R.string.host);
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(RetrofitDelegate delegate) {
        return delegate.getRetrofit();
    }

    @Provides
    @Singleton
    UserInfo provideUserInfo() {
        // Captured from CyrovioApp at the first request and then reused, so every later injection
        // gets that same object.
        return CyrovioApp.getUserInfo();
    }

    @Provides
    MenuHelper provideMenuHelper(@AppContext Context context) {
        // Not scoped, so each injection gets a new ShortHandMenu.
        return new ShortHandMenu(context);
    }

    @AppContext
    @Provides
    Context provideContext(Application application) {
        return application;
    }

    @DatabaseInfo
    @Provides
    String provideDatabaseName() {
        // DBModule reads this through @DatabaseInfo and uses it as the Room database file name.
        return "sea_cow.db";
    }
}
