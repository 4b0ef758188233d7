/*
 * Builds a SettingViewModel with its no-argument constructor and then writes its LogoutService
 * field, so each get returns a new instance with the service set.
 */
package com.cyrovio.ui.setting;

import com.cyrovio.data.service.logout.LogoutService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<LogoutService> logoutServiceProvider;

  public SettingViewModel_Factory(Provider<LogoutService> logoutServiceProvider) {
    this.logoutServiceProvider = logoutServiceProvider;
  }

  @Override
  public SettingViewModel get() {
    SettingViewModel instance = newSettingViewModel();
    // The field is filled right after construction. An instance made by newSettingViewModel alone
    // would still have a null logoutService when logout is called.
    SettingViewModel_MembersInjector.injectLogoutService(instance, logoutServiceProvider.get());
    return instance;
  }

  public static SettingViewModel_Factory create(Provider<LogoutService> logoutServiceProvider) {
    return new SettingViewModel_Factory(logoutServiceProvider);
  }

  public static SettingViewModel newSettingViewModel() {
    return new SettingViewModel();
  }
}
