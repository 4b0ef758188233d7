/*
 * Lets CrmSettingFragment receive its dependencies through dagger.android. A subcomponent using
 * CrmSettingFragmentModule is declared here, and its builder is keyed by CrmSettingFragment.class
 * in the support-fragment injector map.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.crm.setting.CrmSettingFragment;
import com.cyrovio.ui.crm.setting.CrmSettingFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildCrmSettingFragment.CrmSettingFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildCrmSettingFragment {
  private FragmentBuilder_BuildCrmSettingFragment() {}

  /**
   * The key must match the fragment's runtime class exactly. Otherwise the lookup finds no entry
   * and injection throws.
   */
  @Binds
  @IntoMap
  @FragmentKey(CrmSettingFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CrmSettingFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = CrmSettingFragmentModule.class)
  public interface CrmSettingFragmentSubcomponent extends AndroidInjector<CrmSettingFragment> {
    /**
     * Through seedInstance, create(fragment) makes the CrmSettingFragment instance itself
     * available inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CrmSettingFragment> {}
  }
}
