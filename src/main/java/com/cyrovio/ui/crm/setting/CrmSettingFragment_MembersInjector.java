/*
 * Fills the fields CrmSettingFragment inherits from BindingVMFragment. injectMembers takes the
 * view model and the ErrorHandler from their providers and hands them to the static setters of
 * BindingVMFragment_MembersInjector. These are the only two fields this injector sets.
 */
package com.cyrovio.ui.crm.setting;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CrmSettingFragment_MembersInjector
    implements MembersInjector<CrmSettingFragment> {
  private final Provider<CrmSettingViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public CrmSettingFragment_MembersInjector(
      Provider<CrmSettingViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<CrmSettingFragment> create(
      Provider<CrmSettingViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new CrmSettingFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(CrmSettingFragment instance) {
    // The view model is set before the error handler, and each provider is asked once per call.
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
