/*
 * Injects a DetailsFragment's view model and error handler. It calls the BindingVMFragment
 * member-injection helpers and reads each provider's get() once per injectMembers call.
 */
package com.cyrovio.ui.module.detail;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsFragment_MembersInjector implements MembersInjector<DetailsFragment> {
  private final Provider<DetailsViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public DetailsFragment_MembersInjector(
      Provider<DetailsViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Only wraps the two providers. No value is read from them until injectMembers runs.
   */
  public static MembersInjector<DetailsFragment> create(
      Provider<DetailsViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new DetailsFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {
    // The view model is set before the error handler. Each helper receives the value just taken
    // from its provider.
    BindingVMFragment_MembersInjector.injectViewModel(
        instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
