/*
 * Dagger members injector for BindingVMFragment. On each call, injectMembers pulls one view model
 * and one ErrorHandler from the providers and writes them straight into the fragment's
 * package-visible fields. The static inject methods each do a single assignment and are also
 * called from SupportLoadMoreFragment_MembersInjector.
 */
package com.cyrovio.ui.base.fragment;

import android.databinding.ViewDataBinding;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.base.viewmodel.BaseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindingVMFragment_MembersInjector<VB extends ViewDataBinding, VM extends BaseViewModel> implements MembersInjector<BindingVMFragment<VB, VM>> {
  private final Provider<VM> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public BindingVMFragment_MembersInjector(Provider<VM> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * This only wraps the two providers; nothing is fetched until injectMembers runs.
   */
  public static <VB extends ViewDataBinding, VM extends BaseViewModel> MembersInjector<BindingVMFragment<VB, VM>> create(
      Provider<VM> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new BindingVMFragment_MembersInjector<VB, VM>(
        viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(BindingVMFragment<VB, VM> instance) {
    // Each get may return a fresh or a shared instance, depending on how the provider is bound.
    injectViewModel(instance, viewModelProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static <VB extends ViewDataBinding, VM extends BaseViewModel> void injectViewModel(
      BindingVMFragment<VB, VM> instance, VM viewModel) {
    instance.viewModel = viewModel;
  }

  public static <VB extends ViewDataBinding, VM extends BaseViewModel> void injectErrorHandler(
      BindingVMFragment<VB, VM> instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
