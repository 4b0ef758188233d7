/*
 * Sets MainViewModel's logoutService field on an existing instance. injectMembers takes one value
 * from the provider per call; the static injectLogoutService does the bare assignment and is also
 * what MainViewModel_Factory uses right after construction, relying on the field being
 * package-private.
 */
package com.cyrovio.ui.main;

import com.cyrovio.data.service.logout.LogoutService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<LogoutService> logoutServiceProvider;

  public MainViewModel_MembersInjector(Provider<LogoutService> logoutServiceProvider) {
    this.logoutServiceProvider = logoutServiceProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<LogoutService> logoutServiceProvider) {
    return new MainViewModel_MembersInjector(logoutServiceProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    injectLogoutService(instance, logoutServiceProvider.get());
  }

  public static void injectLogoutService(
      MainViewModel instance, LogoutService logoutService) {
    instance.logoutService = logoutService;
  }
}
