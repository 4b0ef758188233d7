/*
 * Builds a LogoutServiceImpl with Dagger by calling its empty constructor and then filling its
 * fields from two providers. The Retrofit value goes in first, through the RetrofitService members
 * injector, and the Recovery value second, through LogoutServiceImpl_MembersInjector. Each get()
 * call makes a new service and asks both providers again.
 */
package com.cyrovio.data.service.logout;

import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LogoutServiceImpl_Factory implements Factory<LogoutServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Recovery> recoveryProvider;

  public LogoutServiceImpl_Factory(
      Provider<Retrofit> retrofitProvider, Provider<Recovery> recoveryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.recoveryProvider = recoveryProvider;
  }

  @Override
  public LogoutServiceImpl get() {
    LogoutServiceImpl instance = new LogoutServiceImpl();
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    LogoutServiceImpl_MembersInjector.injectRecovery(instance, recoveryProvider.get());
    return instance;
  }

  public static LogoutServiceImpl_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<Recovery> recoveryProvider) {
    return new LogoutServiceImpl_Factory(retrofitProvider, recoveryProvider);
  }

  /**
   * Returns an instance whose recovery field is still null; logout() on it would fail with a
   * NullPointerException at subscription unless its fields are injected first.
   */
  public static LogoutServiceImpl newLogoutServiceImpl() {
    return new LogoutServiceImpl();
  }
}
