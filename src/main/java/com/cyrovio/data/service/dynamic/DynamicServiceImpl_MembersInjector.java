/*
 * Fills the injectable fields of an existing DynamicServiceImpl: injectMembers first hands a
 * Retrofit to the RetrofitService injector, then sets moduleDao from its provider.
 * DynamicServiceImpl_Factory calls the same static injectModuleDao, so both paths set the field
 * the same way.
 */
package com.cyrovio.data.service.dynamic;

import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DynamicServiceImpl_MembersInjector
    implements MembersInjector<DynamicServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ModuleDao> moduleDaoProvider;

  public DynamicServiceImpl_MembersInjector(
      Provider<Retrofit> retrofitProvider, Provider<ModuleDao> moduleDaoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moduleDaoProvider = moduleDaoProvider;
  }

  public static MembersInjector<DynamicServiceImpl> create(
      Provider<Retrofit> retrofitProvider, Provider<ModuleDao> moduleDaoProvider) {
    return new DynamicServiceImpl_MembersInjector(retrofitProvider, moduleDaoProvider);
  }

  @Override
  public void injectMembers(DynamicServiceImpl instance) {
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    injectModuleDao(instance, moduleDaoProvider.get());
  }

  /**
   * Works only because moduleDao is package-private and this class shares its package.
   */
  public static void injectModuleDao(DynamicServiceImpl instance, ModuleDao moduleDao) {
    instance.moduleDao = moduleDao;
  }
}
