package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.ui.module.list.ModuleListActivity;
import com.cyrovio.ui.module.list.ModuleListActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects ModuleListActivity and puts its builder into the
 * activity-class map, so injection can find a factory for that activity.
 */
@Module(subcomponents = ActivityBuilder_BuildModuleListActivity.ModuleListActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildModuleListActivity {
  private ActivityBuilder_BuildModuleListActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ModuleListActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ModuleListActivitySubcomponent.Builder builder);

  /**
   * Installs ModuleListActivityModule; its ActivityScope bindings live exactly as long as one
   * subcomponent instance.
   */
  @Subcomponent(
      modules = ModuleListActivityModule.class
  )
  @ActivityScope
  public interface ModuleListActivitySubcomponent extends AndroidInjector<ModuleListActivity> {
    /**
     * Seeds the activity before building, which makes the instance available as a binding inside
     * the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ModuleListActivity> {}
  }
}
