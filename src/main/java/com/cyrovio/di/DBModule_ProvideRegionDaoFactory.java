/*
 * Hands out a RegionDao by passing an AppDatabase, taken from a provider, to DBModule's region
 * method.
 */
package com.cyrovio.di;

import com.cyrovio.data.local.db.AppDatabase;
import com.cyrovio.data.local.db.dao.RegionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideRegionDaoFactory implements Factory<RegionDao> {
  private final DBModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DBModule_ProvideRegionDaoFactory(DBModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RegionDao get() {
    // The database is requested from the provider each time get() runs. A null from
    // provideRegionDao ends in NullPointerException rather than being injected.
    return Preconditions.checkNotNull(module.provideRegionDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DBModule_ProvideRegionDaoFactory create(DBModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DBModule_ProvideRegionDaoFactory(module, databaseProvider);
  }

  public static RegionDao proxyProvideRegionDao(DBModule instance, AppDatabase database) {
    // Static variant that takes the module and database directly, with no provider, and applies
    // the same non-null rule.
    return Preconditions.checkNotNull(instance.provideRegionDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
