/*
 * Builds CrmSettingViewModel instances. get calls the no-argument constructor, then sets the
 * menuDao and moduleDao fields inherited from CrmViewModel through CrmViewModel_MembersInjector,
 * taking each DAO from its provider on every call. create builds the factory, and
 * newCrmSettingViewModel returns a bare instance without injection.
 */
package com.cyrovio.ui.crm.setting;

import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.ui.crm.CrmViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrmSettingViewModel_Factory implements Factory<CrmSettingViewModel> {
  private final Provider<MenuDao> menuDaoProvider;

  private final Provider<ModuleDao> moduleDaoProvider;

  public CrmSettingViewModel_Factory(
      Provider<MenuDao> menuDaoProvider, Provider<ModuleDao> moduleDaoProvider) {
    this.menuDaoProvider = menuDaoProvider;
    this.moduleDaoProvider = moduleDaoProvider;
  }

  @Override
  public CrmSettingViewModel get() {
    CrmSettingViewModel instance = newCrmSettingViewModel();
    // The DAOs are null until these two calls finish, so the constructor cannot use them.
    CrmViewModel_MembersInjector.injectMenuDao(instance, menuDaoProvider.get());
    CrmViewModel_MembersInjector.injectModuleDao(instance, moduleDaoProvider.get());
    return instance;
  }

  public static CrmSettingViewModel_Factory create(
      Provider<MenuDao> menuDaoProvider, Provider<ModuleDao> moduleDaoProvider) {
    return new CrmSettingViewModel_Factory(menuDaoProvider, moduleDaoProvider);
  }

  public static CrmSettingViewModel newCrmSettingViewModel() {
    return new CrmSettingViewModel();
  }
}
