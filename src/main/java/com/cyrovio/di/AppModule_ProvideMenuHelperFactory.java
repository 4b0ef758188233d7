/*
 * Dagger factory that builds a MenuHelper by passing a Context from its provider to
 * AppModule.provideMenuHelper, rejecting null.
 */
package com.cyrovio.di;

import android.content.Context;

import com.cyrovio.data.handler.MenuHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMenuHelperFactory implements Factory<MenuHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideMenuHelperFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MenuHelper get() {
    // Each get() calls the module again, and provideMenuHelper creates a new ShortHandMenu each
    // time, so every call yields a distinct object.
    return Preconditions.checkNotNull(
        module.provideMenuHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideMenuHelperFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideMenuHelperFactory(module, contextProvider);
  }

  /**
   * Static variant that takes the module and Context directly, with the same null check.
   */
  public static MenuHelper proxyProvideMenuHelper(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideMenuHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
