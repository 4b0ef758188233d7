/*
 * Adds SmsCodeFragment to the fragment injector map. Its builder creates one subcomponent per
 * injection, seeded with the fragment instance. SmsCodeFragmentModule and the parent graph then
 * satisfy the fragment's @Inject members.
 */
package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.ui.login.SmsCodeFragment;
import com.cyrovio.ui.login.SmsCodeFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the SmsCodeFragment injector in the fragment factory map.
 */
@Module(
subcomponents = FragmentBuilder_BuildSmsCodeFragment.SmsCodeFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BuildSmsCodeFragment {
  private FragmentBuilder_BuildSmsCodeFragment() {}

  /**
   * Only the builder type is named here; Dagger creates its implementation and puts it in the map
   * under SmsCodeFragment.class.
   */
  @Binds
  @IntoMap
  @FragmentKey(SmsCodeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SmsCodeFragmentSubcomponent.Builder builder);

  /**
   * SmsCodeFragmentModule applies to SmsCodeFragment alone; a fresh subcomponent is built for each
   * injection.
   */
  @Subcomponent(modules = SmsCodeFragmentModule.class)
  public interface SmsCodeFragmentSubcomponent extends AndroidInjector<SmsCodeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SmsCodeFragment> {}
  }
}
