/*
 * Injects dependencies into an existing ModuleServiceImpl. injectMembers asks each provider once
 * per call, sets the inherited Retrofit-based fields first, and then assigns the template and
 * module DAOs. ModuleServiceImpl_Factory calls the same static setters after construction, so both
 * ways of building the service fill the fields identically.
 */
package com.cyrovio.data.service.module;

import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.TemplateDao;
import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModuleServiceImpl_MembersInjector implements MembersInjector<ModuleServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<TemplateDao> templateDaoProvider;

  private final Provider<ModuleDao> moduleDaoProvider;

  public ModuleServiceImpl_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<TemplateDao> templateDaoProvider,
      Provider<ModuleDao> moduleDaoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.templateDaoProvider = templateDaoProvider;
    this.moduleDaoProvider = moduleDaoProvider;
  }

  public static MembersInjector<ModuleServiceImpl> create(
      Provider<Retrofit> retrofitProvider,
      Provider<TemplateDao> templateDaoProvider,
      Provider<ModuleDao> moduleDaoProvider) {
    return new ModuleServiceImpl_MembersInjector(
        retrofitProvider, templateDaoProvider, moduleDaoProvider);
  }

  /**
   * The order is inheritance first, then this class's fields in declaration order: Retrofit,
   * TemplateDao, ModuleDao.
   */
  @Override
  public void injectMembers(ModuleServiceImpl instance) {
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    injectTemplateDao(instance, templateDaoProvider.get());
    injectModuleDao(instance, moduleDaoProvider.get());
  }

  /**
   * Each setter writes the field directly and stores null as is, so templateDao and moduleDao in
   * ModuleServiceImpl must stay non-private and in this package.
   */
  public static void injectTemplateDao(ModuleServiceImpl instance, TemplateDao templateDao) {
    instance.templateDao = templateDao;
  }

  public static void injectModuleDao(ModuleServiceImpl instance, ModuleDao moduleDao) {
    instance.moduleDao = moduleDao;
  }
}
