/*
 * Fills three fields of a SplashActivity using the static helpers of two other injectors.
 * BindingVMActivity_MembersInjector writes the view model and ErrorHandler, and
 * DaggerVMActivity_MembersInjector writes the fragment DispatchingAndroidInjector. This class only
 * fetches each value from its provider and forwards it.
 */
package com.cyrovio.ui.splash;

import android.support.v4.app.Fragment;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.activity.BindingVMActivity_MembersInjector;
import com.cyrovio.ui.base.activity.DaggerVMActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final Provider<SplashViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Provider of the DispatchingAndroidInjector for support-library Fragments, which dagger.android
   * uses to inject fragments hosted by this activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    return new SplashActivity_MembersInjector(viewModelProvider, errorHandlerProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The view model and ErrorHandler are written first, then the fragment injector. Each provider
    // is queried once per injectMembers call, so a second call replaces all three values.
    BindingVMActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
  }
}
