/*
 * Sets a FollowUpFragment's view model and error handler, both fields of BindingVMFragment,
 * through that base class's static injector helpers.
 */
package com.cyrovio.ui.dynamic;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUpFragment_MembersInjector implements MembersInjector<FollowUpFragment> {
  private final Provider<DynamicViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public FollowUpFragment_MembersInjector(Provider<DynamicViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<FollowUpFragment> create(
      Provider<DynamicViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new FollowUpFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(FollowUpFragment instance) {
    // Each injection reads each provider once. The two writes touch separate fields, so their
    // order has no effect.
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
