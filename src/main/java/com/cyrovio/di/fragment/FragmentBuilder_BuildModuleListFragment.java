/*
 * Makes ModuleListFragment injectable. It declares a subcomponent built from
 * ModuleListFragmentModule and binds the subcomponent's builder, as an AndroidInjector.Factory,
 * into the map keyed by ModuleListFragment.class.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.module.list.ModuleListFragment;
import com.cyrovio.ui.module.list.ModuleListFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildModuleListFragment.ModuleListFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildModuleListFragment {
  private FragmentBuilder_BuildModuleListFragment() {}

  /**
   * An entry exists only for the exact class ModuleListFragment, so any fragment subclass lookup
   * misses it.
   */
  @Binds
  @IntoMap
  @FragmentKey(ModuleListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ModuleListFragmentSubcomponent.Builder builder);

  /**
   * Any binding in ModuleListFragmentModule that the parent already provides would be reported as
   * a duplicate binding.
   */
  @Subcomponent(modules = ModuleListFragmentModule.class)
  public interface ModuleListFragmentSubcomponent extends AndroidInjector<ModuleListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ModuleListFragment> {}
  }
}
