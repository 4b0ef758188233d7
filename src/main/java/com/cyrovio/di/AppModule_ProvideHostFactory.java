/*
 * Dagger factory that turns a Context from its provider into the host string via
 * AppModule.provideHost, rejecting null.
 */
package com.cyrovio.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHostFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideHostFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Each get() fetches a Context and reads the host again; a null string throws
    // NullPointerException instead of reaching an injected field.
    return Preconditions.checkNotNull(
        module.provideHost(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideHostFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideHostFactory(module, contextProvider);
  }

  /**
   * Same call for a caller that already has the Context, with the same null check.
   */
  public static String proxyProvideHost(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideHost(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
