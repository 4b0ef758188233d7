/*
 * Sets ErrorHandlerImpl's package-visible logoutService field. injectMembers reads the provider
 * and delegates to the static injectLogoutService, which the factory also calls directly after
 * constructing an instance.
 */
package com.cyrovio.base.exception;

import com.cyrovio.data.service.logout.LogoutService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorHandlerImpl_MembersInjector
    implements MembersInjector<ErrorHandlerImpl> {
  private final Provider<LogoutService> logoutServiceProvider;

  public ErrorHandlerImpl_MembersInjector(Provider<LogoutService> logoutServiceProvider) {
    this.logoutServiceProvider = logoutServiceProvider;
  }

  public static MembersInjector<ErrorHandlerImpl> create(
      Provider<LogoutService> logoutServiceProvider) {
    return new ErrorHandlerImpl_MembersInjector(logoutServiceProvider);
  }

  @Override
  public void injectMembers(ErrorHandlerImpl instance) {
    injectLogoutService(instance, logoutServiceProvider.get());
  }

  public static void injectLogoutService(
      ErrorHandlerImpl instance, LogoutService logoutService) {
    // A direct field write works because logoutService has package access and this class is in the
    // same package.
    instance.logoutService = logoutService;
  }
}
