/*
 * Performs method injection for RetrofitService: injectMembers fetches a Retrofit from the
 * provider and hands it to createService, which fills api. The static helper runs the same step
 * with a Retrofit already obtained.
 */
package com.cyrovio.retrofit2;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitService_MembersInjector<T> implements MembersInjector<RetrofitService<T>> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitService_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static <T> MembersInjector<RetrofitService<T>> create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitService_MembersInjector<T>(retrofitProvider);
  }

  @Override
  public void injectMembers(RetrofitService<T> instance) {
    injectCreateService(instance, retrofitProvider.get());
  }

  public static <T> void injectCreateService(RetrofitService<T> instance, Retrofit retrofit) {
    instance.createService(retrofit);
  }
}
