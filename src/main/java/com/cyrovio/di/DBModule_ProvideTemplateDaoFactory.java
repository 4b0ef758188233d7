/*
 * Produces a TemplateDao for injection by forwarding an AppDatabase from its provider to
 * DBModule's template method.
 */
package com.cyrovio.di;

import com.cyrovio.data.local.db.AppDatabase;
import com.cyrovio.data.local.db.dao.TemplateDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideTemplateDaoFactory implements Factory<TemplateDao> {
  private final DBModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DBModule_ProvideTemplateDaoFactory(DBModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TemplateDao get() {
    // Resolves the database lazily on each call, then builds the DAO. Preconditions turns a null
    // result into a NullPointerException, so consumers can rely on a non-null value.
    return Preconditions.checkNotNull(module.provideTemplateDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DBModule_ProvideTemplateDaoFactory create(DBModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DBModule_ProvideTemplateDaoFactory(module, databaseProvider);
  }

  public static TemplateDao proxyProvideTemplateDao(DBModule instance, AppDatabase database) {
    // Entry point for code that already has the module and database in hand. It applies the
    // identical null check.
    return Preconditions.checkNotNull(instance.provideTemplateDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
