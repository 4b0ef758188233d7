/*
 * Fills FilterFragment's inherited fields after the fragment is constructed. It writes the
 * ModuleViewModel and the ErrorHandler from their Providers through the static injectors of
 * BindingVMFragment_MembersInjector.
 */
package com.cyrovio.ui.module.list.filter;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;
import com.cyrovio.ui.module.list.ModuleViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  private final Provider<ModuleViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public FilterFragment_MembersInjector(
      Provider<ModuleViewModel> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<FilterFragment> create(
      Provider<ModuleViewModel> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new FilterFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }

  /**
   * Must run before the fragment uses viewModel or errorHandler. Each call takes fresh values from
   * both providers, so the scope of the providers decides whether these instances are shared.
   */
  @Override
  public void injectMembers(FilterFragment instance) {
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
