/*
 * Dagger factory for ChartServiceImpl. get() creates a new instance with the no-argument
 * constructor, then passes it the Retrofit from the provider through
 * RetrofitService_MembersInjector.injectCreateService. The provider is queried on every get(),
 * while newChartServiceImpl builds an instance without that step.
 */
package com.cyrovio.data.service.chart;

import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChartServiceImpl_Factory implements Factory<ChartServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public ChartServiceImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChartServiceImpl get() {
    ChartServiceImpl instance = newChartServiceImpl();
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    return instance;
  }

  public static ChartServiceImpl_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ChartServiceImpl_Factory(retrofitProvider);
  }

  public static ChartServiceImpl newChartServiceImpl() {
    return new ChartServiceImpl();
  }
}
