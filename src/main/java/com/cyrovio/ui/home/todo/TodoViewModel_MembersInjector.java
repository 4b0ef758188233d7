package com.cyrovio.ui.home.todo;

import com.cyrovio.data.service.todo.TodoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoViewModel_MembersInjector implements MembersInjector<TodoViewModel> {
  private final Provider<TodoService> todoServiceProvider;

  public TodoViewModel_MembersInjector(Provider<TodoService> todoServiceProvider) {
    this.todoServiceProvider = todoServiceProvider;
  }

  public static MembersInjector<TodoViewModel> create(Provider<TodoService> todoServiceProvider) {
    return new TodoViewModel_MembersInjector(todoServiceProvider);
  }

  @Override
  public void injectMembers(TodoViewModel instance) {
    injectTodoService(instance, todoServiceProvider.get());
  }

  public static void injectTodoService(
      TodoViewModel instance, TodoService todoService) {
    instance.todoService = todoService;
  }
}
