/*
 * Registers ChartListActivity with Android injection. A subcomponent that installs
 * ChartListActivityModule is declared here, and its builder is placed in a map keyed by activity
 * class, so an injector for this activity can be looked up by its class.
 */
package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.ui.home.chart.ChartListActivity;
import com.cyrovio.ui.home.chart.ChartListActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BuildChartListActivity.ChartListActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildChartListActivity {
  private ActivityBuilder_BuildChartListActivity() {}

  /**
   * Exposes the builder as the map's AndroidInjector.Factory entry. A second entry with the same
   * activity key would make graph building fail.
   */
  @Binds
  @IntoMap
  @ActivityKey(ChartListActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ChartListActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = ChartListActivityModule.class
  )
  @ActivityScope
  public interface ChartListActivitySubcomponent extends AndroidInjector<ChartListActivity> {
    /**
     * The builder takes the activity instance before building, so each injection gets its own
     * subcomponent and its own ActivityScope objects.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChartListActivity> {}
  }
}
