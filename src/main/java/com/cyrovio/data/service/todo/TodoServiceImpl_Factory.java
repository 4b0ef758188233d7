package com.cyrovio.data.service.todo;

import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TodoServiceImpl_Factory implements Factory<TodoServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public TodoServiceImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TodoServiceImpl get() {
    // The instance is built first, then RetrofitService's createService injection runs with a
    // fresh retrofitProvider.get(); every get() returns a new instance.
    TodoServiceImpl instance = newTodoServiceImpl();
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    return instance;
  }

  public static TodoServiceImpl_Factory create(Provider<Retrofit> retrofitProvider) {
    return new TodoServiceImpl_Factory(retrofitProvider);
  }

  /**
   * Constructs the service only; no Retrofit is injected on this path.
   */
  public static TodoServiceImpl newTodoServiceImpl() {
    return new TodoServiceImpl();
  }
}
