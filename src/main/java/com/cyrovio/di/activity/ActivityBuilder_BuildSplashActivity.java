package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.ui.splash.SplashActivity;
import com.cyrovio.ui.splash.SplashActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Lets SplashActivity be injected. It declares a subcomponent holding SplashActivityModule and
 * places that subcomponent's builder under SplashActivity.class in the injector-factory map.
 */
@Module(subcomponents = ActivityBuilder_BuildSplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildSplashActivity {
  private ActivityBuilder_BuildSplashActivity() {}

  /**
   * Abstract binding with no body; the library fills it in, resolving this key to the
   * subcomponent's builder.
   */
  @Binds
  @IntoMap
  @ActivityKey(SplashActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = SplashActivityModule.class
  )
  @ActivityScope
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    /**
     * The builder captures the splash activity instance so that module methods can depend on it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
  }
}
