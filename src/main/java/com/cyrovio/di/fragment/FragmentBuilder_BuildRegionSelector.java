package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.region.RegionSelector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the RegionSelector injector in the fragment factory map.
 */
@Module(
subcomponents = FragmentBuilder_BuildRegionSelector.RegionSelectorSubcomponent.class
)
public abstract class FragmentBuilder_BuildRegionSelector {
  private FragmentBuilder_BuildRegionSelector() {}

  /**
   * The map key must equal the fragment's class, or the injector is not found at runtime.
   */
  @Binds
  @IntoMap
  @FragmentKey(RegionSelector.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RegionSelectorSubcomponent.Builder builder);

  /**
   * No modules are installed here, so every RegionSelector dependency must come from the parent
   * graph.
   */
  @Subcomponent
  public interface RegionSelectorSubcomponent extends AndroidInjector<RegionSelector> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegionSelector> {}
  }
}
