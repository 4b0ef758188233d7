/*
 * Fills a MessageFragment's injectable fields, which are declared on BindingVMFragment, through
 * that class's static inject helpers. The two providers are stored once and read again on every
 * injectMembers call.
 */
package com.cyrovio.ui.message;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MessageViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public MessageFragment_MembersInjector(
      Provider<MessageViewModel> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {  
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<MessageViewModel> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {  
    return new MessageFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // The view model is set before the error handler; each call takes fresh values from both
    // providers, nothing is cached between injections.
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
