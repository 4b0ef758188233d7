/*
 * Fills a SettingFragment's view model and ErrorHandler through the static helpers of
 * BindingVMFragment_MembersInjector, so the writes themselves are done by that class.
 */
package com.cyrovio.ui.setting;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector
    implements MembersInjector<SettingFragment> {
  private final Provider<SettingViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public SettingFragment_MembersInjector(
      Provider<SettingViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<SettingViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new SettingFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    // The view model is written before the ErrorHandler. Each provider is asked once per
    // injectMembers call, so injecting the same fragment again replaces both values.
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
