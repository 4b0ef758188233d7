package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.ui.dynamic.DynamicActivity;
import com.cyrovio.ui.dynamic.DynamicActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Makes DynamicActivity injectable through a map of injector factories keyed by activity class.
 * The map entry is backed by a subcomponent that carries DynamicActivityModule.
 */
@Module(subcomponents = ActivityBuilder_BuildDynamicActivity.DynamicActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildDynamicActivity {
  /**
   * Private constructor: the class only carries binding declarations and is not meant to be
   * instantiated.
   */
  private ActivityBuilder_BuildDynamicActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(DynamicActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DynamicActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = DynamicActivityModule.class
  )
  @ActivityScope
  public interface DynamicActivitySubcomponent extends AndroidInjector<DynamicActivity> {
    /**
     * The builder serves as the map's factory: it receives the activity instance and builds the
     * subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DynamicActivity> {}
  }
}
