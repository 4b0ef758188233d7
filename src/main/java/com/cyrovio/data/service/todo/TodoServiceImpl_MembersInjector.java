package com.cyrovio.data.service.todo;

import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TodoServiceImpl_MembersInjector
    implements MembersInjector<TodoServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public TodoServiceImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<TodoServiceImpl> create(Provider<Retrofit> retrofitProvider) {
    return new TodoServiceImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(TodoServiceImpl instance) {
    // Each call asks retrofitProvider for a Retrofit and passes it on, so injecting the same
    // instance twice runs the createService injection twice.
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
  }
}
