/*
 * Builds ModuleServiceImpl instances with Dagger. get() calls the empty constructor, sets the
 * inherited Retrofit-based fields through RetrofitService_MembersInjector, and then assigns the
 * template and module DAOs through ModuleServiceImpl_MembersInjector. Each get() returns a new
 * service and asks all three providers again.
 */
package com.cyrovio.data.service.module;

import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.TemplateDao;
import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModuleServiceImpl_Factory implements Factory<ModuleServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<TemplateDao> templateDaoProvider;

  private final Provider<ModuleDao> moduleDaoProvider;

  public ModuleServiceImpl_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<TemplateDao> templateDaoProvider,
      Provider<ModuleDao> moduleDaoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.templateDaoProvider = templateDaoProvider;
    this.moduleDaoProvider = moduleDaoProvider;
  }

  /**
   * Retrofit is injected before the DAOs. All three fields must be set before any service method
   * is subscribed, because each method uses the API or a DAO.
   */
  @Override
  public ModuleServiceImpl get() {
    ModuleServiceImpl instance = new ModuleServiceImpl();
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    ModuleServiceImpl_MembersInjector.injectTemplateDao(instance, templateDaoProvider.get());
    ModuleServiceImpl_MembersInjector.injectModuleDao(instance, moduleDaoProvider.get());
    return instance;
  }

  public static ModuleServiceImpl_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<TemplateDao> templateDaoProvider,
      Provider<ModuleDao> moduleDaoProvider) {
    return new ModuleServiceImpl_Factory(retrofitProvider, templateDaoProvider, moduleDaoProvider);
  }

  /**
   * Returns a service with no fields injected; any method that reaches api, templateDao or
   * moduleDao would throw a NullPointerException until injection is done.
   */
  public static ModuleServiceImpl newModuleServiceImpl() {
    return new ModuleServiceImpl();
  }
}
