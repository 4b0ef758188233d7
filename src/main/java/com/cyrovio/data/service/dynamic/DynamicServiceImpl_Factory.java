/*
 * Builds a DynamicServiceImpl on each get call: it runs the no-argument constructor, then passes a
 * Retrofit from its provider to the RetrofitService injector and a ModuleDao to the field
 * injector, in that order. Providers are asked again on every call, and each get returns a new
 * instance.
 */
package com.cyrovio.data.service.dynamic;

import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DynamicServiceImpl_Factory implements Factory<DynamicServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ModuleDao> moduleDaoProvider;

  public DynamicServiceImpl_Factory(
      Provider<Retrofit> retrofitProvider, Provider<ModuleDao> moduleDaoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moduleDaoProvider = moduleDaoProvider;
  }

  @Override
  public DynamicServiceImpl get() {
    DynamicServiceImpl instance = newDynamicServiceImpl();
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    DynamicServiceImpl_MembersInjector.injectModuleDao(instance, moduleDaoProvider.get());
    return instance;
  }

  public static DynamicServiceImpl_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<ModuleDao> moduleDaoProvider) {
    return new DynamicServiceImpl_Factory(retrofitProvider, moduleDaoProvider);
  }

  /**
   * Returns an instance with no dependencies set; Retrofit and ModuleDao must still be injected
   * before use.
   */
  public static DynamicServiceImpl newDynamicServiceImpl() {
    return new DynamicServiceImpl();
  }
}
