/*
 * Injects dependencies into a LogoutServiceImpl that already exists. injectMembers asks each
 * provider once per call, sets the inherited Retrofit-based fields through the parent class
 * injector, and then assigns Recovery. The static injectRecovery is also what
 * LogoutServiceImpl_Factory calls, so both ways of building the service set the field the same
 * way.
 */
package com.cyrovio.data.service.logout;

import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LogoutServiceImpl_MembersInjector
    implements MembersInjector<LogoutServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Recovery> recoveryProvider;

  public LogoutServiceImpl_MembersInjector(
      Provider<Retrofit> retrofitProvider, Provider<Recovery> recoveryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.recoveryProvider = recoveryProvider;
  }

  public static MembersInjector<LogoutServiceImpl> create(
      Provider<Retrofit> retrofitProvider, Provider<Recovery> recoveryProvider) {
    return new LogoutServiceImpl_MembersInjector(retrofitProvider, recoveryProvider);
  }

  @Override
  public void injectMembers(LogoutServiceImpl instance) {
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    injectRecovery(instance, recoveryProvider.get());
  }

  /**
   * Assigns straight to the field, so recovery in LogoutServiceImpl must stay non-private and in
   * this package.
   */
  public static void injectRecovery(LogoutServiceImpl instance, Recovery recovery) {
    instance.recovery = recovery;
  }
}
