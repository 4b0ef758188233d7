/*
 * Lets dagger.android inject ApprovalProgressFragment. It declares a subcomponent built with
 * ApprovalProgressFragmentModule and puts that subcomponent's builder into the fragment-injector
 * map under the ApprovalProgressFragment class key.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.dynamic.ApprovalProgressFragment;
import com.cyrovio.ui.dynamic.ApprovalProgressFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
subcomponents = FragmentBuilder_BuildApprovalProgressFragment.ApprovalProgressFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildApprovalProgressFragment {
  /**
   * The private constructor keeps the class from being instantiated; Dagger reads only its
   * annotations.
   */
  private FragmentBuilder_BuildApprovalProgressFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ApprovalProgressFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ApprovalProgressFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = ApprovalProgressFragmentModule.class)
  public interface ApprovalProgressFragmentSubcomponent extends AndroidInjector<ApprovalProgressFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ApprovalProgressFragment> {}
  }
}
