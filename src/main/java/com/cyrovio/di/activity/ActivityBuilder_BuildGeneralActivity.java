package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.ui.base.activity.GeneralActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers GeneralActivity for class-keyed injection through a subcomponent and a map entry
 * holding its builder.
 */
@Module(subcomponents = ActivityBuilder_BuildGeneralActivity.GeneralActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildGeneralActivity {
  private ActivityBuilder_BuildGeneralActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(GeneralActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(GeneralActivitySubcomponent.Builder builder);

  /**
   * No modules are installed here, so the subcomponent supplies only the activity itself plus the
   * bindings it inherits from its parent graph.
   */
  @Subcomponent
  @ActivityScope
  public interface GeneralActivitySubcomponent extends AndroidInjector<GeneralActivity> {
    /**
     * The builder binds the activity instance and then builds; that same instance is the one whose
     * members get injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GeneralActivity> {}
  }
}
