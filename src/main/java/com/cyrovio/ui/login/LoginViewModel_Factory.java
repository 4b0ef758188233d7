/*
 * Builds LoginViewModel instances. Each get() runs the no-argument constructor, then sets the
 * service field from a fresh serviceProvider.get() call.
 */
package com.cyrovio.ui.login;

import com.cyrovio.data.service.login.LoginService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginService> serviceProvider;

  public LoginViewModel_Factory(Provider<LoginService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginViewModel get() {
    // The constructor runs before service is injected, so the constructor must not use service.
    LoginViewModel instance = newLoginViewModel();
    LoginViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static LoginViewModel_Factory create(Provider<LoginService> serviceProvider) {
    return new LoginViewModel_Factory(serviceProvider);
  }

  public static LoginViewModel newLoginViewModel() {
    return new LoginViewModel();
  }
}
