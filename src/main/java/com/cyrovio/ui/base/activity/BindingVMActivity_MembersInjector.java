/*
 * Dagger members injector for BindingVMActivity: injectMembers asks each provider for a value and
 * writes the ViewModel, then the error handler, straight into the activity's package-private
 * fields. The static inject methods set one field at a time for callers that already hold the
 * value, and they work only because this class shares the activity's package.
 */
package com.cyrovio.ui.base.activity;

import android.databinding.ViewDataBinding;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.base.viewmodel.BaseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindingVMActivity_MembersInjector<VB extends ViewDataBinding, VM extends BaseViewModel>
    implements MembersInjector<BindingVMActivity<VB, VM>> {
  private final Provider<VM> viewModelProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  public BindingVMActivity_MembersInjector(
      Provider<VM> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking its type parameters from the call site.
   */
  public static <VB extends ViewDataBinding, VM extends BaseViewModel> MembersInjector<BindingVMActivity<VB, VM>> create(
      Provider<VM> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new BindingVMActivity_MembersInjector<VB, VM>(
        viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(BindingVMActivity<VB, VM> instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static <VB extends ViewDataBinding, VM extends BaseViewModel> void injectViewModel(
      BindingVMActivity<VB, VM> instance, VM viewModel) {
    instance.viewModel = viewModel;
  }

  public static <VB extends ViewDataBinding, VM extends BaseViewModel> void injectErrorHandler(
      BindingVMActivity<VB, VM> instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
