/*
 * Registers HomeFragment for dagger.android injection. Its subcomponent has no modules, so
 * HomeFragment's @Inject members can come only from bindings already in the parent component.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.home.HomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildHomeFragment.HomeFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildHomeFragment {
  private FragmentBuilder_BuildHomeFragment() {}

  /**
   * Adds the HomeFragment.class entry to the fragment injector-factory map; a duplicate key is a
   * build error.
   */
  @Binds
  @IntoMap
  @FragmentKey(HomeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HomeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }
}
