/*
 * Adds SettingFragment to the fragment injector map. When the fragment asks for injection, the
 * builder bound here makes a subcomponent seeded with that fragment. That subcomponent resolves
 * the fragment's @Inject members from SettingFragmentModule and the parent graph.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.setting.SettingFragment;
import com.cyrovio.ui.setting.SettingFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the SettingFragment injector in the fragment factory map.
 */
@Module(
subcomponents = FragmentBuilder_BuildSettingFragment.SettingFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildSettingFragment {
  private FragmentBuilder_BuildSettingFragment() {}

  /**
   * The map key is the exact fragment class, so a subclass of SettingFragment does not reach this
   * entry through it.
   */
  @Binds
  @IntoMap
  @FragmentKey(SettingFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SettingFragmentSubcomponent.Builder builder);

  /**
   * SettingFragmentModule applies to SettingFragment alone; a fresh subcomponent is built for each
   * injection.
   */
  @Subcomponent(modules = SettingFragmentModule.class)
  public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingFragment> {}
  }
}
