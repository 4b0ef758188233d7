package com.cyrovio.ui.home.todo;

import com.cyrovio.data.service.todo.TodoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoViewModel_Factory implements Factory<TodoViewModel> {
  private final Provider<TodoService> todoServiceProvider;

  public TodoViewModel_Factory(Provider<TodoService> todoServiceProvider) {
    this.todoServiceProvider = todoServiceProvider;
  }

  @Override
  public TodoViewModel get() {
    TodoViewModel instance = newTodoViewModel();
    TodoViewModel_MembersInjector.injectTodoService(instance, todoServiceProvider.get());
    return instance;
  }

  public static TodoViewModel_Factory create(Provider<TodoService> todoServiceProvider) {
    return new TodoViewModel_Factory(todoServiceProvider);
  }

  public static TodoViewModel newTodoViewModel() {
    return new TodoViewModel();
  }
}
