package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.module.related.RelatedModuleFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the RelatedModuleFragment injector in the fragment factory map.
 */
@Module(
subcomponents = FragmentBuilder_BuildRelatedModuleFragment.RelatedModuleFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildRelatedModuleFragment {
  private FragmentBuilder_BuildRelatedModuleFragment() {}

  /**
   * The map key must equal the fragment's class, or the injector is not found at runtime.
   */
  @Binds
  @IntoMap
  @FragmentKey(RelatedModuleFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RelatedModuleFragmentSubcomponent.Builder builder);

  /**
   * No modules are installed here, so every RelatedModuleFragment dependency must come from the
   * parent graph.
   */
  @Subcomponent
  public interface RelatedModuleFragmentSubcomponent extends AndroidInjector<RelatedModuleFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RelatedModuleFragment> {}
  }
}
