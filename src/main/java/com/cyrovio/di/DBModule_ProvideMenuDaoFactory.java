/*
 * Dagger factory that takes an AppDatabase from its provider and returns its MenuDao through
 * DBModule.provideMenuDao, rejecting null.
 */
package com.cyrovio.di;

import com.cyrovio.data.local.db.AppDatabase;
import com.cyrovio.data.local.db.dao.MenuDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideMenuDaoFactory implements Factory<MenuDao> {
  private final DBModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DBModule_ProvideMenuDaoFactory(DBModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MenuDao get() {
    // Each get() fetches the database again and asks it for the DAO; a null DAO throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMenuDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DBModule_ProvideMenuDaoFactory create(
      DBModule module, Provider<AppDatabase> databaseProvider) {
    return new DBModule_ProvideMenuDaoFactory(module, databaseProvider);
  }

  /**
   * Static variant for code that already holds the module and database, with the same null check.
   */
  public static MenuDao proxyProvideMenuDao(DBModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideMenuDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
