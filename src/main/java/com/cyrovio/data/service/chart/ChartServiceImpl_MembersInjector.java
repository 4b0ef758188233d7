/*
 * Dagger members injector for ChartServiceImpl. injectMembers takes an instance built elsewhere
 * and hands it the provider's Retrofit through
 * RetrofitService_MembersInjector.injectCreateService, the same step the factory runs after
 * construction. create wraps a provider in a new injector.
 */
package com.cyrovio.data.service.chart;

import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChartServiceImpl_MembersInjector implements MembersInjector<ChartServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public ChartServiceImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ChartServiceImpl> create(Provider<Retrofit> retrofitProvider) {
    return new ChartServiceImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ChartServiceImpl instance) {
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
  }
}
