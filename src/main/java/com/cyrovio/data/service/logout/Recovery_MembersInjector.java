/*
 * Fills the three DAO fields of an existing Recovery from providers. injectMembers calls each
 * provider's get() once per injection, in module, menu, template order, and hands the results to
 * the static inject methods. Recovery_Factory calls those same static methods right after
 * construction, so both paths write the fields identically.
 */
package com.cyrovio.data.service.logout;

import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.TemplateDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Recovery_MembersInjector implements MembersInjector<Recovery> {
  private final Provider<ModuleDao> moduleDaoProvider;

  private final Provider<MenuDao> menuDaoProvider;

  private final Provider<TemplateDao> templateDaoProvider;

  public Recovery_MembersInjector(
      Provider<ModuleDao> moduleDaoProvider,
      Provider<MenuDao> menuDaoProvider,
      Provider<TemplateDao> templateDaoProvider) {
    this.moduleDaoProvider = moduleDaoProvider;
    this.menuDaoProvider = menuDaoProvider;
    this.templateDaoProvider = templateDaoProvider;
  }

  public static MembersInjector<Recovery> create(
      Provider<ModuleDao> moduleDaoProvider,
      Provider<MenuDao> menuDaoProvider,
      Provider<TemplateDao> templateDaoProvider) {
    return new Recovery_MembersInjector(
        moduleDaoProvider, menuDaoProvider, templateDaoProvider);
  }

  /**
   * Whether injected instances share DAOs depends on how the providers are scoped, because get()
   * is called fresh on every injection.
   */
  @Override
  public void injectMembers(Recovery instance) {
    injectModuleDao(instance, moduleDaoProvider.get());
    injectMenuDao(instance, menuDaoProvider.get());
    injectTemplateDao(instance, templateDaoProvider.get());
  }

  /**
   * Each static setter assigns the field directly. A null argument is stored as is. The DAO fields
   * of Recovery must stay non-private and in this package for these assignments to compile.
   */
  public static void injectModuleDao(Recovery instance, ModuleDao moduleDao) {
    instance.moduleDao = moduleDao;
  }

  public static void injectMenuDao(Recovery instance, MenuDao menuDao) {
    instance.menuDao = menuDao;
  }

  public static void injectTemplateDao(Recovery instance, TemplateDao templateDao) {
    instance.templateDao = templateDao;
  }
}
