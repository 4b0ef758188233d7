/*
 * Builds MainViewModel: get() calls the no-argument constructor, then sets logoutService from its
 * provider, so each call yields a new, fully injected instance. newMainViewModel alone returns an
 * instance whose logoutService is still null, and logout needs it set first.
 */
package com.cyrovio.ui.main;

import com.cyrovio.data.service.logout.LogoutService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<LogoutService> logoutServiceProvider;

  public MainViewModel_Factory(Provider<LogoutService> logoutServiceProvider) {
    this.logoutServiceProvider = logoutServiceProvider;
  }

  @Override
  public MainViewModel get() {
    MainViewModel instance = newMainViewModel();
    MainViewModel_MembersInjector.injectLogoutService(instance, logoutServiceProvider.get());
    return instance;
  }

  public static MainViewModel_Factory create(Provider<LogoutService> logoutServiceProvider) {
    return new MainViewModel_Factory(logoutServiceProvider);
  }

  public static MainViewModel newMainViewModel() {
    return new MainViewModel();
  }
}
