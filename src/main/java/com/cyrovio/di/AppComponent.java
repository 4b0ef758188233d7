/*
 * Singleton Dagger component that joins the app, activity, fragment, database and API modules with
 * Android injection, and injects CyrovioApp.
 */
package com.cyrovio.di;

import android.app.Application;

import com.cyrovio.CyrovioApp;
import com.cyrovio.di.activity.ActivityBuilder;
import com.cyrovio.di.api.ApiBuilder;
import com.cyrovio.di.fragment.FragmentBuilder;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AppModule.class,
        ActivityBuilder.class,
        FragmentBuilder.class,
        DBModule.class,
        ApiBuilder.class
})
public interface AppComponent {

    void inject(CyrovioApp app);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
