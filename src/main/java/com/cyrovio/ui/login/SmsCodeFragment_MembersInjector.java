/*
 * Injects SmsCodeFragment by filling the view model and error handler fields declared on
 * BindingVMFragment. Each write is delegated to BindingVMFragment_MembersInjector.
 */
package com.cyrovio.ui.login;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsCodeFragment_MembersInjector implements MembersInjector<SmsCodeFragment> {
  private final Provider<LoginViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public SmsCodeFragment_MembersInjector(
      Provider<LoginViewModel> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<SmsCodeFragment> create(
      Provider<LoginViewModel> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new SmsCodeFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(SmsCodeFragment instance) {
    // Each provider is asked once per injectMembers call: the view model first, then the error
    // handler.
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
