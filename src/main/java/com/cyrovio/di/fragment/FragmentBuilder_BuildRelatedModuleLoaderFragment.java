/*
 * Lets Dagger's Android support inject RelatedModuleLoaderFragment. The map entry keyed by the
 * fragment class points to this subcomponent's builder. The subcomponent it builds fills the
 * fragment's @Inject members from the parent graph plus RelatedModuleLoaderFragmentModule.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.module.related.RelatedModuleLoaderFragment;
import com.cyrovio.ui.module.related.RelatedModuleLoaderFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the RelatedModuleLoaderFragment injector in the fragment factory map.
 */
@Module(
subcomponents = FragmentBuilder_BuildRelatedModuleLoaderFragment.RelatedModuleLoaderFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildRelatedModuleLoaderFragment {
  private FragmentBuilder_BuildRelatedModuleLoaderFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(RelatedModuleLoaderFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RelatedModuleLoaderFragmentSubcomponent.Builder builder);

  /**
   * RelatedModuleLoaderFragmentModule applies to RelatedModuleLoaderFragment alone; a fresh
   * subcomponent is built for each injection.
   */
  @Subcomponent(modules = RelatedModuleLoaderFragmentModule.class)
  public interface RelatedModuleLoaderFragmentSubcomponent extends AndroidInjector<RelatedModuleLoaderFragment> {
    /**
     * Needs no methods of its own: AndroidInjector.Builder supplies seedInstance and build, which
     * take the fragment being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RelatedModuleLoaderFragment> {}
  }
}
