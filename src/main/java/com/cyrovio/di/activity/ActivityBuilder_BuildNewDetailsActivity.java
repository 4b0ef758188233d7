package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.ui.module.detail.NewDetailsActivity;
import com.cyrovio.ui.module.detail.NewDetailsActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Provides the injector for NewDetailsActivity, kept apart from DetailsActivity with its own
 * subcomponent, its own module and its own map key.
 */
@Module(subcomponents = ActivityBuilder_BuildNewDetailsActivity.NewDetailsActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildNewDetailsActivity {
  private ActivityBuilder_BuildNewDetailsActivity() {}

  /**
   * Returns the builder typed as the generic factory so it can share one map with the other
   * activity builders.
   */
  @Binds
  @IntoMap
  @ActivityKey(NewDetailsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(NewDetailsActivitySubcomponent.Builder builder);

  /**
   * The subcomponent carries NewDetailsActivityModule under ActivityScope, so scoped objects are
   * shared only within one activity's injection.
   */
  @Subcomponent(
      modules = NewDetailsActivityModule.class
  )
  @ActivityScope
  public interface NewDetailsActivitySubcomponent extends AndroidInjector<NewDetailsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewDetailsActivity> {}
  }
}
