/*
 * Fills a RegionFragment's injected members: each injectMembers call takes a view model and an
 * error handler from its providers and passes them to the BindingVMFragment injector.
 */
package com.cyrovio.ui.region;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionFragment_MembersInjector implements MembersInjector<RegionFragment> {

  private final Provider<RegionViewModel> viewModelProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  public RegionFragment_MembersInjector(
      Provider<RegionViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(RegionFragment instance) {
    // The view model is set before the error handler. The providers are asked again on every call,
    // so sharing depends on their scope.
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static MembersInjector<RegionFragment> create(
      Provider<RegionViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new RegionFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }
}
