/*
 * Builds Recovery instances with Dagger. get() calls the empty constructor and then assigns the
 * module, menu and template DAOs through the static setters of Recovery_MembersInjector, asking
 * each provider once. Each get() call here returns a new object.
 */
package com.cyrovio.data.service.logout;

import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.TemplateDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Recovery_Factory implements Factory<Recovery> {
  private final Provider<ModuleDao> moduleDaoProvider;

  private final Provider<MenuDao> menuDaoProvider;

  private final Provider<TemplateDao> templateDaoProvider;

  public Recovery_Factory(
      Provider<ModuleDao> moduleDaoProvider,
      Provider<MenuDao> menuDaoProvider,
      Provider<TemplateDao> templateDaoProvider) {
    this.moduleDaoProvider = moduleDaoProvider;
    this.menuDaoProvider = menuDaoProvider;
    this.templateDaoProvider = templateDaoProvider;
  }

  /**
   * The DAOs are injected in module, menu, template order, matching the order of the fields and of
   * the constructor parameters.
   */
  @Override
  public Recovery get() {
    Recovery instance = new Recovery();
    Recovery_MembersInjector.injectModuleDao(instance, moduleDaoProvider.get());
    Recovery_MembersInjector.injectMenuDao(instance, menuDaoProvider.get());
    Recovery_MembersInjector.injectTemplateDao(instance, templateDaoProvider.get());
    return instance;
  }

  public static Recovery_Factory create(
      Provider<ModuleDao> moduleDaoProvider,
      Provider<MenuDao> menuDaoProvider,
      Provider<TemplateDao> templateDaoProvider) {
    return new Recovery_Factory(moduleDaoProvider, menuDaoProvider, templateDaoProvider);
  }

  /**
   * Returns an object whose DAO fields are all null; recovery() on it would clear preferences and
   * then throw a NullPointerException at moduleDao.
   */
  public static Recovery newRecovery() {
    return new Recovery();
  }
}
