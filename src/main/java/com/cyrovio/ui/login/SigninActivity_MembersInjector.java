/*
 * Injects SigninActivity by writing three fields spread over two base classes. The view model and
 * error handler go through BindingVMActivity_MembersInjector; the support-fragment dispatching
 * injector goes through DaggerVMActivity_MembersInjector. Providers are stored at construction and
 * resolved only inside injectMembers.
 */
package com.cyrovio.ui.login;

import android.support.v4.app.Fragment;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.activity.BindingVMActivity_MembersInjector;
import com.cyrovio.ui.base.activity.DaggerVMActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SigninActivity_MembersInjector implements MembersInjector<SigninActivity> {
  private final Provider<LoginViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Supplies the dagger.android dispatcher used to inject support fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  public SigninActivity_MembersInjector(
      Provider<LoginViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static equivalent of the constructor; returns the instance typed as MembersInjector.
   */
  public static MembersInjector<SigninActivity> create(
      Provider<LoginViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          fragmentDispatchingAndroidInjectorProvider) {
    return new SigninActivity_MembersInjector(
        viewModelProvider, errorHandlerProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SigninActivity instance) {
    // Each provider is called once per injection, in this order: view model, error handler,
    // fragment injector.
    BindingVMActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
  }
}
