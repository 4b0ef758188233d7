/*
 * Fills the injectable fields of an existing LoginServiceImpl. injectMembers hands a Retrofit to
 * the RetrofitService injector first, then sets menuHandler, regionService and identityHandler
 * from their providers. The three static setters are also what LoginServiceImpl_Factory calls, so
 * both ways of building an instance set the fields the same way.
 */
package com.cyrovio.data.service.login;

import com.cyrovio.data.handler.IdentityHandler;
import com.cyrovio.data.handler.MenuHandler;
import com.cyrovio.data.service.region.RegionService;
import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginServiceImpl_MembersInjector implements MembersInjector<LoginServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MenuHandler> menuHandlerProvider;

  private final Provider<RegionService> regionServiceProvider;

  private final Provider<IdentityHandler> identityHandlerProvider;

  /**
   * Keeps the providers unresolved; each injectMembers call asks every provider again.
   */
  public LoginServiceImpl_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<MenuHandler> menuHandlerProvider,
      Provider<RegionService> regionServiceProvider,
      Provider<IdentityHandler> identityHandlerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.menuHandlerProvider = menuHandlerProvider;
    this.regionServiceProvider = regionServiceProvider;
    this.identityHandlerProvider = identityHandlerProvider;
  }

  public static MembersInjector<LoginServiceImpl> create(
      Provider<Retrofit> retrofitProvider,
      Provider<MenuHandler> menuHandlerProvider,
      Provider<RegionService> regionServiceProvider,
      Provider<IdentityHandler> identityHandlerProvider) {
    return new LoginServiceImpl_MembersInjector(retrofitProvider, menuHandlerProvider, regionServiceProvider, identityHandlerProvider);
  }

  @Override
  public void injectMembers(LoginServiceImpl instance) {
    // Retrofit goes first, matching the factory's order; the remaining setters only assign, so
    // their relative order does not matter.
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    injectMenuHandler(instance, menuHandlerProvider.get());
    injectRegionService(instance, regionServiceProvider.get());
    injectIdentityHandler(instance, identityHandlerProvider.get());
  }

  /**
   * Each static setter assigns a package-private field directly, which only code in the same
   * package can do.
   */
  public static void injectMenuHandler(LoginServiceImpl instance, MenuHandler menuHandler) {
    instance.menuHandler = menuHandler;
  }

  public static void injectRegionService(LoginServiceImpl instance, RegionService regionService) {
    instance.regionService = regionService;
  }

  public static void injectIdentityHandler(
      LoginServiceImpl instance, IdentityHandler identityHandler) {
    instance.identityHandler = identityHandler;
  }
}
