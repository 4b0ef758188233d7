/*
 * Writes the LogoutService field of an existing SettingViewModel. The static injectLogoutService
 * is the same write SettingViewModel_Factory uses, and injectMembers first asks the provider for
 * the service.
 */
package com.cyrovio.ui.setting;

import com.cyrovio.data.service.logout.LogoutService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingViewModel_MembersInjector
    implements MembersInjector<SettingViewModel> {
  private final Provider<LogoutService> logoutServiceProvider;

  public SettingViewModel_MembersInjector(
      Provider<LogoutService> logoutServiceProvider) {
    this.logoutServiceProvider = logoutServiceProvider;
  }

  public static MembersInjector<SettingViewModel> create(
      Provider<LogoutService> logoutServiceProvider) {
    return new SettingViewModel_MembersInjector(logoutServiceProvider);
  }

  @Override
  public void injectMembers(SettingViewModel instance) {
    // The provider is queried on each call, so repeated injection replaces the previous service.
    injectLogoutService(instance, logoutServiceProvider.get());
  }

  public static void injectLogoutService(
      SettingViewModel instance, LogoutService logoutService) {
    // Works only because this class shares SettingViewModel's package and the field is not
    // private.
    instance.logoutService = logoutService;
  }
}
