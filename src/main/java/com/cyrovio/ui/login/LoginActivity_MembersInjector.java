/*
 * Fills the injected fields of a LoginActivity. The view model, error handler and fragment
 * injector are set through the static helpers of BindingVMActivity_MembersInjector and
 * DaggerVMActivity_MembersInjector, the same way as for ForgetActivity. The IdentityHandler field
 * that LoginActivity declares itself is set by injectIdentityHandler here.
 */
package com.cyrovio.ui.login;

import android.support.v4.app.Fragment;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.data.handler.IdentityHandler;
import com.cyrovio.ui.base.activity.BindingVMActivity_MembersInjector;
import com.cyrovio.ui.base.activity.DaggerVMActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  /**
   * Provides the handler whose stored user name and password prefill the form.
   */
  private final Provider<IdentityHandler> identityHandlerProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<IdentityHandler> identityHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.identityHandlerProvider = identityHandlerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          fragmentDispatchingAndroidInjectorProvider,
      Provider<IdentityHandler> identityHandlerProvider) {
    return new LoginActivity_MembersInjector(
        viewModelProvider,
        errorHandlerProvider,
        fragmentDispatchingAndroidInjectorProvider,
        identityHandlerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each provider's get runs once per call, and identityHandler is set last, after the other
    // three.
    BindingVMActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectIdentityHandler(instance, identityHandlerProvider.get());
  }

  /**
   * Writes the field directly, which is possible because LoginActivity declares identityHandler
   * package-private in this same package.
   */
  public static void injectIdentityHandler(
      LoginActivity instance, IdentityHandler identityHandler) {
    instance.identityHandler = identityHandler;
  }
}
