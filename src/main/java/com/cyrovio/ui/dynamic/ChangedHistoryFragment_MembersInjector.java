/*
 * Fills a ChangedHistoryFragment's injected members from two providers, passing the actual field
 * writes to the BindingVMFragment injector helpers so that the fragment's base class receives its
 * view model and error handler.
 */
package com.cyrovio.ui.dynamic;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangedHistoryFragment_MembersInjector implements MembersInjector<ChangedHistoryFragment> {
  private final Provider<DynamicViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public ChangedHistoryFragment_MembersInjector(Provider<DynamicViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<ChangedHistoryFragment> create(
      Provider<DynamicViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ChangedHistoryFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }

  /**
   * Each call reads both providers again, so whether several fragments share one view model
   * depends on how the supplied provider scopes it, not on this class.
   */
  @Override
  public void injectMembers(ChangedHistoryFragment instance) {
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
