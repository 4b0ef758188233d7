/*
 * Builds ErrorHandlerImpl for Dagger: get() calls the no-argument constructor, then sets
 * logoutService through the members injector with a value read from the provider. Each get() call
 * returns a new instance.
 */
package com.cyrovio.base.exception;

import com.cyrovio.data.service.logout.LogoutService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorHandlerImpl_Factory implements Factory<ErrorHandlerImpl> {
  private final Provider<LogoutService> logoutServiceProvider;

  public ErrorHandlerImpl_Factory(Provider<LogoutService> logoutServiceProvider) {
    this.logoutServiceProvider = logoutServiceProvider;
  }

  @Override
  public ErrorHandlerImpl get() {
    ErrorHandlerImpl instance = new ErrorHandlerImpl();
    // Injection runs after construction, so the field is set before the instance is returned.
    ErrorHandlerImpl_MembersInjector.injectLogoutService(instance, logoutServiceProvider.get());
    return instance;
  }

  public static ErrorHandlerImpl_Factory create(Provider<LogoutService> logoutServiceProvider) {
    return new ErrorHandlerImpl_Factory(logoutServiceProvider);
  }

  /** Proxies {@link ErrorHandlerImpl#ErrorHandlerImpl()}. */
  public static ErrorHandlerImpl newErrorHandlerImpl() {
    // The instance returned here has no logoutService injected.
    return new ErrorHandlerImpl();
  }
}
