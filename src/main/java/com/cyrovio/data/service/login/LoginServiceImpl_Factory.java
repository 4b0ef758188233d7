/*
 * Builds a LoginServiceImpl on each get call by running the no-argument constructor and then
 * injecting dependencies in a fixed order. A Retrofit goes through the RetrofitService injector
 * first; then the MenuHandler, RegionService and IdentityHandler fields are set through
 * LoginServiceImpl_MembersInjector. Every get asks each provider again and returns a new instance.
 */
package com.cyrovio.data.service.login;

import com.cyrovio.data.handler.IdentityHandler;
import com.cyrovio.data.handler.MenuHandler;
import com.cyrovio.data.service.region.RegionService;
import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginServiceImpl_Factory implements Factory<LoginServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MenuHandler> menuHandlerProvider;

  private final Provider<RegionService> regionServiceProvider;

  private final Provider<IdentityHandler> identityHandlerProvider;

  /**
   * Stores the four providers without calling them; nothing is resolved until get runs.
   */
  public LoginServiceImpl_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<MenuHandler> menuHandlerProvider,
      Provider<RegionService> regionServiceProvider,
      Provider<IdentityHandler> identityHandlerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.menuHandlerProvider = menuHandlerProvider;
    this.regionServiceProvider = regionServiceProvider;
    this.identityHandlerProvider = identityHandlerProvider;
  }

  @Override
  public LoginServiceImpl get() {
    LoginServiceImpl instance = newLoginServiceImpl();
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    LoginServiceImpl_MembersInjector.injectMenuHandler(instance, menuHandlerProvider.get());
    LoginServiceImpl_MembersInjector.injectRegionService(instance, regionServiceProvider.get());
    LoginServiceImpl_MembersInjector.injectIdentityHandler(instance, identityHandlerProvider.get());
    return instance;
  }

  /**
   * Static entry point taking the same four providers in the same order as the constructor.
   */
  public static LoginServiceImpl_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<MenuHandler> menuHandlerProvider,
      Provider<RegionService> regionServiceProvider,
      Provider<IdentityHandler> identityHandlerProvider) {
    return new LoginServiceImpl_Factory(retrofitProvider, menuHandlerProvider, regionServiceProvider, identityHandlerProvider);
  }

  /**
   * Returns an instance whose injected fields are all still null, so login would fail until they
   * are set.
   */
  public static LoginServiceImpl newLoginServiceImpl() {
    return new LoginServiceImpl();
  }
}
