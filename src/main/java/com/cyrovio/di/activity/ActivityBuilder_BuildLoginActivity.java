package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.login.LoginActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Hooks LoginActivity into activity injection. It pairs a subcomponent that installs
 * LoginActivityModule with a builder entry in the factory map keyed by LoginActivity.class.
 */
@Module(subcomponents = ActivityBuilder_BuildLoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildLoginActivity {
  private ActivityBuilder_BuildLoginActivity() {}

  /**
   * The parameter is the builder the library creates for the subcomponent below. Binding it here
   * exposes it under the factory interface used for lookup.
   */
  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);

  /**
   * LoginActivityModule's scoped bindings are shared only within one subcomponent instance.
   */
  @Subcomponent(
      modules = LoginActivityModule.class
  )
  @ActivityScope
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
