/*
 * Dagger members injector for SupportLoadMoreFragment, whose view model must be a PageViewModel.
 * It adds no fields of its own. injectMembers takes one view model and one ErrorHandler from the
 * providers and hands them to the static setters of BindingVMFragment_MembersInjector.
 */
package com.cyrovio.ui.base.fragment;

import android.databinding.ViewDataBinding;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.page.PageData;
import com.cyrovio.page.PageViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportLoadMoreFragment_MembersInjector<VB extends ViewDataBinding, VM extends PageViewModel<?, ? extends PageData<?>, ?>> implements MembersInjector<SupportLoadMoreFragment<VB, VM>> {
  private final Provider<VM> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public SupportLoadMoreFragment_MembersInjector(Provider<VM> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * This only stores the providers; values are fetched on each injectMembers call.
   */
  public static <VB extends ViewDataBinding, VM extends PageViewModel<?, ? extends PageData<?>, ?>> MembersInjector<SupportLoadMoreFragment<VB, VM>> create(
      Provider<VM> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new SupportLoadMoreFragment_MembersInjector<VB, VM>(
        viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(SupportLoadMoreFragment<VB, VM> instance) {
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
