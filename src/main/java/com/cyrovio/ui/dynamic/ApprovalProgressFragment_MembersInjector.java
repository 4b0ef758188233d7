/*
 * Fills the injectable fields that ApprovalProgressFragment inherits from BindingVMFragment. It
 * takes a DynamicViewModel and an ErrorHandler from its providers and hands them to the base
 * class's injector helpers, declaring no injected fields of its own.
 */
package com.cyrovio.ui.dynamic;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalProgressFragment_MembersInjector implements MembersInjector<ApprovalProgressFragment> {
  private final Provider<DynamicViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public ApprovalProgressFragment_MembersInjector(
      Provider<DynamicViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<ApprovalProgressFragment> create(
      Provider<DynamicViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ApprovalProgressFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(ApprovalProgressFragment instance) {
    // The view model is injected before the error handler. Each provider is queried once per
    // injectMembers call.
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
