/*
 * Registers FollowUpFragment with dagger.android. Its subcomponent installs
 * FollowUpFragmentModule, and the subcomponent builder is stored in the injector map under
 * FollowUpFragment.class.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.dynamic.FollowUpFragment;
import com.cyrovio.ui.dynamic.FollowUpFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildFollowUpFragment.FollowUpFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildFollowUpFragment {
  private FragmentBuilder_BuildFollowUpFragment() {}

  /**
   * Fragment here is the support-library type, so only support fragments, looked up through the
   * support injection path, find this entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(FollowUpFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FollowUpFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = FollowUpFragmentModule.class)
  public interface FollowUpFragmentSubcomponent extends AndroidInjector<FollowUpFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FollowUpFragment> {}
  }
}
