/*
 * Provides the injection entry for DetailsFragment. It declares a subcomponent with
 * DetailsFragmentModule and registers its builder, as an injector factory, under
 * DetailsFragment.class in the fragment-injector map.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.module.detail.DetailsFragment;
import com.cyrovio.ui.module.detail.DetailsFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildDetailsFragment.DetailsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildDetailsFragment {
  private FragmentBuilder_BuildDetailsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(DetailsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DetailsFragmentSubcomponent.Builder builder);

  /**
   * Bindings in DetailsFragmentModule may use anything from the parent component, but the parent
   * cannot see them.
   */
  @Subcomponent(modules = DetailsFragmentModule.class)
  public interface DetailsFragmentSubcomponent extends AndroidInjector<DetailsFragment> {
    /**
     * Each call to create(fragment) yields a fresh injector, so nothing is shared between two
     * DetailsFragment instances through this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DetailsFragment> {}
  }
}
