/*
 * Makes ChangedHistoryFragment injectable. It registers the builder of a subcomponent that
 * installs ChangedHistoryFragmentModule, keyed by ChangedHistoryFragment.class in the
 * fragment-injector map that dagger.android consults.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.dynamic.ChangedHistoryFragment;
import com.cyrovio.ui.dynamic.ChangedHistoryFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildChangedHistoryFragment.ChangedHistoryFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildChangedHistoryFragment {
  private FragmentBuilder_BuildChangedHistoryFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ChangedHistoryFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChangedHistoryFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = ChangedHistoryFragmentModule.class)
  public interface ChangedHistoryFragmentSubcomponent extends AndroidInjector<ChangedHistoryFragment> {
    /**
     * AndroidInjector.Builder.create(fragment) seeds the fragment instance and then builds the
     * injector, so the fragment itself can be injected into its module's bindings.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangedHistoryFragment> {}
  }
}
