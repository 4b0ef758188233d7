package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.ui.module.detail.DetailsActivity;
import com.cyrovio.ui.module.detail.DetailsActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Wires DetailsActivity into class-keyed injection. It declares a subcomponent that installs
 * DetailsActivityModule and contributes that subcomponent's builder to the injector-factory map.
 */
@Module(subcomponents = ActivityBuilder_BuildDetailsActivity.DetailsActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildDetailsActivity {
  private ActivityBuilder_BuildDetailsActivity() {}

  /**
   * ActivityKey makes DetailsActivity.class the map key, so lookup goes by the class of the
   * activity instance being injected.
   */
  @Binds
  @IntoMap
  @ActivityKey(DetailsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DetailsActivitySubcomponent.Builder builder);

  /**
   * ActivityScope ties scoped bindings from DetailsActivityModule to a single subcomponent
   * instance, that is, one per injected activity.
   */
  @Subcomponent(
      modules = DetailsActivityModule.class
  )
  @ActivityScope
  public interface DetailsActivitySubcomponent extends AndroidInjector<DetailsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DetailsActivity> {}
  }
}
