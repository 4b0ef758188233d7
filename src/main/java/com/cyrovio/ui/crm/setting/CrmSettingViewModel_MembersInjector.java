/*
 * Dagger members injector that fills the two DAO fields of a CrmSettingViewModel once it is built.
 * Each DAO comes from its own provider. injectMembers asks each provider for an instance and
 * passes it to the static setters of CrmViewModel_MembersInjector instead of assigning the fields
 * itself.
 */
package com.cyrovio.ui.crm.setting;

import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.ui.crm.CrmViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CrmSettingViewModel_MembersInjector implements MembersInjector<CrmSettingViewModel> {
  private final Provider<MenuDao> menuDaoProvider;

  private final Provider<ModuleDao> moduleDaoProvider;

  public CrmSettingViewModel_MembersInjector(
      Provider<MenuDao> menuDaoProvider, Provider<ModuleDao> moduleDaoProvider) {
    this.menuDaoProvider = menuDaoProvider;
    this.moduleDaoProvider = moduleDaoProvider;
  }

  public static MembersInjector<CrmSettingViewModel> create(
      Provider<MenuDao> menuDaoProvider, Provider<ModuleDao> moduleDaoProvider) {
    return new CrmSettingViewModel_MembersInjector(menuDaoProvider, moduleDaoProvider);
  }

  @Override
  public void injectMembers(CrmSettingViewModel instance) {
    // Both providers are consulted on every injection, menu DAO first, so each injected view model
    // gets whatever instance its provider hands out at that moment.
    CrmViewModel_MembersInjector.injectMenuDao(instance, menuDaoProvider.get());
    CrmViewModel_MembersInjector.injectModuleDao(instance, moduleDaoProvider.get());
  }
}
