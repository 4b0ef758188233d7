/*
 * Makes FilterFragment injectable through dagger.android. It declares a subcomponent with
 * FilterFragmentModule and binds that subcomponent's builder into the class-keyed map of fragment
 * injector factories.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.module.list.filter.FilterFragment;
import com.cyrovio.ui.module.list.filter.FilterFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildFilterFragment.FilterFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildFilterFragment {
  private FragmentBuilder_BuildFilterFragment() {}

  /**
   * The value is bound via a Provider in the multibound map, so the builder is created only when a
   * FilterFragment is injected.
   */
  @Binds
  @IntoMap
  @FragmentKey(FilterFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FilterFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = FilterFragmentModule.class)
  public interface FilterFragmentSubcomponent extends AndroidInjector<FilterFragment> {
    /**
     * Once the fragment is seeded, FilterFragmentModule can depend on the FilterFragment instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilterFragment> {}
  }
}
