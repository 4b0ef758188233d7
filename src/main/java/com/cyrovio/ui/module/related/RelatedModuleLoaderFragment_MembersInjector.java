/*
 * Injects a DetailsViewModel and an ErrorHandler into a RelatedModuleLoaderFragment through the
 * static helpers of BindingVMFragment_MembersInjector.
 */
package com.cyrovio.ui.module.related;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;
import com.cyrovio.ui.module.detail.DetailsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelatedModuleLoaderFragment_MembersInjector implements MembersInjector<RelatedModuleLoaderFragment> {
  private final Provider<DetailsViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public RelatedModuleLoaderFragment_MembersInjector(Provider<DetailsViewModel> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {  
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<RelatedModuleLoaderFragment> create(Provider<DetailsViewModel> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {  
      return new RelatedModuleLoaderFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(RelatedModuleLoaderFragment instance) {  
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
