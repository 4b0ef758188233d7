/*
 * Dagger members injector for DaggerBindingActivity: each injectMembers call takes a
 * DispatchingAndroidInjector from the provider and stores it in the activity's package-private
 * field, which supportFragmentInjector then hands to fragments. The field is written directly, so
 * this class must stay in the activity's package.
 */
package com.cyrovio.ui.base.activity;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DaggerBindingActivity_MembersInjector<VB extends ViewDataBinding>
    implements MembersInjector<DaggerBindingActivity<VB>> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  public DaggerBindingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static <VB extends ViewDataBinding> MembersInjector<DaggerBindingActivity<VB>> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    return new DaggerBindingActivity_MembersInjector<VB>(
        fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(DaggerBindingActivity<VB> instance) {
    injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
  }

  /**
   * Sets the field for callers that already hold the injector.
   */
  public static <VB extends ViewDataBinding> void injectFragmentDispatchingAndroidInjector(
      DaggerBindingActivity<VB> instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
