package com.cyrovio.ui.home.todo;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoFragment_MembersInjector implements MembersInjector<TodoFragment> {
  private final Provider<TodoViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public TodoFragment_MembersInjector(
      Provider<TodoViewModel> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<TodoFragment> create(
      Provider<TodoViewModel> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new TodoFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(TodoFragment instance) {
    // The view model is set before the error handler.
    BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
