/*
 * Sets the menuDao and moduleDao fields of an existing CrmViewModel. injectMembers takes one value
 * from each provider per call and hands it to the static setters. The CrmViewModel and
 * CrmSettingViewModel factories call those setters directly with their own providers.
 */
package com.cyrovio.ui.crm;

import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CrmViewModel_MembersInjector implements MembersInjector<CrmViewModel> {
  private final Provider<MenuDao> menuDaoProvider;

  private final Provider<ModuleDao> moduleDaoProvider;

  public CrmViewModel_MembersInjector(
      Provider<MenuDao> menuDaoProvider, Provider<ModuleDao> moduleDaoProvider) {
    this.menuDaoProvider = menuDaoProvider;
    this.moduleDaoProvider = moduleDaoProvider;
  }

  public static MembersInjector<CrmViewModel> create(
      Provider<MenuDao> menuDaoProvider, Provider<ModuleDao> moduleDaoProvider) {
    return new CrmViewModel_MembersInjector(menuDaoProvider, moduleDaoProvider);
  }

  @Override
  public void injectMembers(CrmViewModel instance) {
    injectMenuDao(instance, menuDaoProvider.get());
    injectModuleDao(instance, moduleDaoProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible in this package; a null argument is
   * stored as is.
   */
  public static void injectMenuDao(CrmViewModel instance, MenuDao menuDao) {
    instance.menuDao = menuDao;
  }

  public static void injectModuleDao(CrmViewModel instance, ModuleDao moduleDao) {
    instance.moduleDao = moduleDao;
  }
}
