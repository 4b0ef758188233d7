/*
 * Dagger factory that builds the AppDatabase via DBModule.provideAppDatabase from a Context and a
 * database-name string, each taken from its own provider.
 */
package com.cyrovio.di;

import android.content.Context;

import com.cyrovio.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DBModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> dbNameProvider;

  public DBModule_ProvideAppDatabaseFactory(
      DBModule module,
      Provider<Context> contextProvider,
      Provider<String> dbNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dbNameProvider = dbNameProvider;
  }

  @Override
  public AppDatabase get() {
    // Each get() fetches both arguments and builds a new Room database; a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAppDatabase(contextProvider.get(), dbNameProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DBModule_ProvideAppDatabaseFactory create(
      DBModule module,
      Provider<Context> contextProvider,
      Provider<String> dbNameProvider) {
    return new DBModule_ProvideAppDatabaseFactory(module, contextProvider, dbNameProvider);
  }

  /**
   * Static variant for callers that hold the module, Context and name, with the same null check.
   */
  public static AppDatabase proxyProvideAppDatabase(
      DBModule instance, Context context, String dbName) {
    return Preconditions.checkNotNull(
        instance.provideAppDatabase(context, dbName),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
