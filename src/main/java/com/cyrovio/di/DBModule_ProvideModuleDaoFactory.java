/*
 * Dagger factory that takes an AppDatabase from its provider and returns its ModuleDao through
 * DBModule.provideModuleDao, rejecting null.
 */
package com.cyrovio.di;

import com.cyrovio.data.local.db.AppDatabase;
import com.cyrovio.data.local.db.dao.ModuleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideModuleDaoFactory implements Factory<ModuleDao> {
  private final DBModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DBModule_ProvideModuleDaoFactory(DBModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ModuleDao get() {
    // Each get() fetches the database again and asks it for the DAO; a null DAO throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModuleDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DBModule_ProvideModuleDaoFactory create(
      DBModule module, Provider<AppDatabase> databaseProvider) {
    return new DBModule_ProvideModuleDaoFactory(module, databaseProvider);
  }

  /**
   * Static variant for code that already holds the module and database, with the same null check.
   */
  public static ModuleDao proxyProvideModuleDao(DBModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideModuleDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
