/*
 * Supplies an OperationDao to the injection graph by asking DBModule to build one from an
 * AppDatabase that comes from a provider.
 */
package com.cyrovio.di;

import com.cyrovio.data.local.db.AppDatabase;
import com.cyrovio.data.local.db.dao.OperationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideOperationDaoFactory implements Factory<OperationDao> {
  private final DBModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DBModule_ProvideOperationDaoFactory(DBModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OperationDao get() {
    // Fetches the database from the provider on every call and passes it to the module. If the
    // module returns null, Preconditions throws NullPointerException with this message, so get()
    // never hands out null.
    return Preconditions.checkNotNull(module.provideOperationDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DBModule_ProvideOperationDaoFactory create(DBModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DBModule_ProvideOperationDaoFactory(module, databaseProvider);
  }

  public static OperationDao proxyProvideOperationDao(DBModule instance,
      AppDatabase database) {
    // Static path for callers that already hold a database. It skips the provider but keeps the
    // same null check.
    return Preconditions.checkNotNull(instance.provideOperationDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
