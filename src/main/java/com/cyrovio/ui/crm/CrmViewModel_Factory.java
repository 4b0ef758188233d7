/*
 * Builds CrmViewModel instances for Dagger. get calls the no-argument constructor and then sets
 * both DAO fields from the providers through CrmViewModel_MembersInjector, so every call returns a
 * new instance with its DAOs set.
 */
package com.cyrovio.ui.crm;

import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrmViewModel_Factory implements Factory<CrmViewModel> {
  private final Provider<MenuDao> menuDaoProvider;

  private final Provider<ModuleDao> moduleDaoProvider;

  public CrmViewModel_Factory(
      Provider<MenuDao> menuDaoProvider, Provider<ModuleDao> moduleDaoProvider) {
    this.menuDaoProvider = menuDaoProvider;
    this.moduleDaoProvider = moduleDaoProvider;
  }

  @Override
  public CrmViewModel get() {
    CrmViewModel instance = newCrmViewModel();
    // The fields are set only after construction, so the CrmViewModel constructor cannot use
    // menuDao or moduleDao.
    CrmViewModel_MembersInjector.injectMenuDao(instance, menuDaoProvider.get());
    // Each provider is asked once per get call.
    CrmViewModel_MembersInjector.injectModuleDao(instance, moduleDaoProvider.get());
    return instance;
  }

  public static CrmViewModel_Factory create(
      Provider<MenuDao> menuDaoProvider, Provider<ModuleDao> moduleDaoProvider) {
    return new CrmViewModel_Factory(menuDaoProvider, moduleDaoProvider);
  }

  public static CrmViewModel newCrmViewModel() {
    return new CrmViewModel();
  }
}
