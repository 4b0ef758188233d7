package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.ui.login.SignInActivityModule;
import com.cyrovio.ui.login.SigninActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers SigninActivity for injection. A subcomponent that installs SignInActivityModule is
 * declared, and its builder becomes an entry in the activity-class factory map.
 */
@Module(subcomponents = ActivityBuilder_BuildSigninActivity.SigninActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildSigninActivity {
  private ActivityBuilder_BuildSigninActivity() {}

  /**
   * Map entry keyed by SigninActivity.class, holding the builder exposed as the shared factory
   * type.
   */
  @Binds
  @IntoMap
  @ActivityKey(SigninActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SigninActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = SignInActivityModule.class
  )
  @ActivityScope
  public interface SigninActivitySubcomponent extends AndroidInjector<SigninActivity> {
    /**
     * Each build from this builder yields a fresh subcomponent with its own ActivityScope
     * instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SigninActivity> {}
  }
}
