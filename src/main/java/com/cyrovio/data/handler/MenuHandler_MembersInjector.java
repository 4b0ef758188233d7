/*
 * Sets MenuHandler's four injected fields on an already-built instance. It can set them all at
 * once through injectMembers, or one at a time through the static inject methods that
 * MenuHandler_Factory calls.
 */
package com.cyrovio.data.handler;

import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.OperationDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuHandler_MembersInjector implements MembersInjector<MenuHandler> {
  private final Provider<MenuDao> menuDaoProvider;

  private final Provider<ModuleDao> moduleDaoProvider;

  private final Provider<OperationDao> operationDaoProvider;

  private final Provider<MenuHelper> menuHelperProvider;

  public MenuHandler_MembersInjector(
      Provider<MenuDao> menuDaoProvider,
      Provider<ModuleDao> moduleDaoProvider,
      Provider<OperationDao> operationDaoProvider,
      Provider<MenuHelper> menuHelperProvider) {
    this.menuDaoProvider = menuDaoProvider;
    this.moduleDaoProvider = moduleDaoProvider;
    this.operationDaoProvider = operationDaoProvider;
    this.menuHelperProvider = menuHelperProvider;
  }

  public static MembersInjector<MenuHandler> create(
      Provider<MenuDao> menuDaoProvider,
      Provider<ModuleDao> moduleDaoProvider,
      Provider<OperationDao> operationDaoProvider,
      Provider<MenuHelper> menuHelperProvider) {
    return new MenuHandler_MembersInjector(
        menuDaoProvider, moduleDaoProvider, operationDaoProvider, menuHelperProvider);
  }

  /**
   * Pulls one value from each provider per call and assigns the DAOs first, then the helper. The
   * order has no effect, since each setter writes a separate field.
   */
  @Override
  public void injectMembers(MenuHandler instance) {
    injectMenuDao(instance, menuDaoProvider.get());
    injectModuleDao(instance, moduleDaoProvider.get());
    injectOperationDao(instance, operationDaoProvider.get());
    injectMenuHelper(instance, menuHelperProvider.get());
  }

  /**
   * Writes the field directly, which works only because MenuHandler leaves its injected fields
   * package-private and this class shares its package. The other three setters rely on the same.
   */
  public static void injectMenuDao(MenuHandler instance, MenuDao menuDao) {
    instance.menuDao = menuDao;
  }

  public static void injectModuleDao(MenuHandler instance, ModuleDao moduleDao) {
    instance.moduleDao = moduleDao;
  }

  public static void injectOperationDao(MenuHandler instance, OperationDao operationDao) {
    instance.operationDao = operationDao;
  }

  public static void injectMenuHelper(MenuHandler instance, MenuHelper menuHelper) {
    instance.menuHelper = menuHelper;
  }
}
