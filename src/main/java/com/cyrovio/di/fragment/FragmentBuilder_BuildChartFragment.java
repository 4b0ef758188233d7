/*
 * Registers an injector factory for ChartFragment under its class key. A new subcomponent,
 * carrying ChartFragmentModule, is built each time a ChartFragment instance is injected.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.home.chart.ChartFragment;
import com.cyrovio.ui.home.chart.ChartFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildChartFragment.ChartFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildChartFragment {
  private FragmentBuilder_BuildChartFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ChartFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChartFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = ChartFragmentModule.class)
  public interface ChartFragmentSubcomponent extends AndroidInjector<ChartFragment> {
    /**
     * Abstract class rather than interface, because it inherits the concrete create method from
     * AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChartFragment> {}
  }
}
