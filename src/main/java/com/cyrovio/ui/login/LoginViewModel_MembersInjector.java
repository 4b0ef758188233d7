/*
 * Sets the service field of an existing LoginViewModel, either through injectMembers with the
 * stored provider or through the static injectService with a service the caller already has.
 */
package com.cyrovio.ui.login;

import com.cyrovio.data.service.login.LoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<LoginService> serviceProvider;

  public LoginViewModel_MembersInjector(Provider<LoginService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoginViewModel> create(Provider<LoginService> serviceProvider) {
    return new LoginViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LoginViewModel instance, LoginService service) {
    // This plain field write compiles only because service is package-visible and this class is in
    // the same package.
    instance.service = service;
  }
}
