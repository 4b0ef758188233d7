/*
 * Dagger factory that builds a MenuHandler by calling its empty constructor and then setting its
 * four injected fields, each taken from its own provider.
 */
package com.cyrovio.data.handler;

import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.OperationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuHandler_Factory implements Factory<MenuHandler> {
  private final Provider<MenuDao> menuDaoProvider;

  private final Provider<ModuleDao> moduleDaoProvider;

  private final Provider<OperationDao> operationDaoProvider;

  private final Provider<MenuHelper> menuHelperProvider;

  public MenuHandler_Factory(
      Provider<MenuDao> menuDaoProvider,
      Provider<ModuleDao> moduleDaoProvider,
      Provider<OperationDao> operationDaoProvider,
      Provider<MenuHelper> menuHelperProvider) {
    this.menuDaoProvider = menuDaoProvider;
    this.moduleDaoProvider = moduleDaoProvider;
    this.operationDaoProvider = operationDaoProvider;
    this.menuHelperProvider = menuHelperProvider;
  }

  @Override
  public MenuHandler get() {
    // Fields are filled through MenuHandler_MembersInjector after construction because MenuHandler
    // receives them as package-private fields, not as constructor arguments. Each get() asks every
    // provider again and returns a new, fully wired handler.
    MenuHandler instance = new MenuHandler();
    MenuHandler_MembersInjector.injectMenuDao(instance, menuDaoProvider.get());
    MenuHandler_MembersInjector.injectModuleDao(instance, moduleDaoProvider.get());
    MenuHandler_MembersInjector.injectOperationDao(instance, operationDaoProvider.get());
    MenuHandler_MembersInjector.injectMenuHelper(instance, menuHelperProvider.get());
    return instance;
  }

  public static MenuHandler_Factory create(
      Provider<MenuDao> menuDaoProvider,
      Provider<ModuleDao> moduleDaoProvider,
      Provider<OperationDao> operationDaoProvider,
      Provider<MenuHelper> menuHelperProvider) {
    return new MenuHandler_Factory(
        menuDaoProvider, moduleDaoProvider, operationDaoProvider, menuHelperProvider);
  }

  /**
   * Returns a handler whose DAO and helper fields are still null. handle needs all four set before
   * it runs.
   */
  public static MenuHandler newMenuHandler() {
    return new MenuHandler();
  }
}
