/*
 * Registers RegionFragment for injection. Its subcomponent installs RegionFragmentModule, and that
 * subcomponent's builder is stored in the fragment-injector map under RegionFragment.class.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.region.RegionFragment;
import com.cyrovio.ui.region.RegionFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildRegionFragment.RegionFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildRegionFragment {
  private FragmentBuilder_BuildRegionFragment() {}

  /**
   * The key here is RegionFragment.class only; RegionSelector, in the same package, has its own
   * separate entry and subcomponent.
   */
  @Binds
  @IntoMap
  @FragmentKey(RegionFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RegionFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = RegionFragmentModule.class)
  public interface RegionFragmentSubcomponent extends AndroidInjector<RegionFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegionFragment> {}
  }
}
