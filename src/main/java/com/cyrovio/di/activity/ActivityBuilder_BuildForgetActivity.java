package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.ui.login.ForgetActivity;
import com.cyrovio.ui.login.ForgetActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Contributes an injector for ForgetActivity. The nested subcomponent installs
 * ForgetActivityModule, and its builder is bound into the activity-class map that injection
 * consults.
 */
@Module(subcomponents = ActivityBuilder_BuildForgetActivity.ForgetActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildForgetActivity {
  private ActivityBuilder_BuildForgetActivity() {}

  /**
   * Widened to the wildcard factory type so it fits the shared map alongside the other activities'
   * builders.
   */
  @Binds
  @IntoMap
  @ActivityKey(ForgetActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ForgetActivitySubcomponent.Builder builder);

  /**
   * Scoped with ActivityScope, so scoped bindings from ForgetActivityModule are created once per
   * subcomponent.
   */
  @Subcomponent(
      modules = ForgetActivityModule.class
  )
  @ActivityScope
  public interface ForgetActivitySubcomponent extends AndroidInjector<ForgetActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ForgetActivity> {}
  }
}
