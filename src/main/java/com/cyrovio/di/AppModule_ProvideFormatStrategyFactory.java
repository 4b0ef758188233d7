/*
 * Dagger factory that returns AppModule.provideFormatStrategy() and rejects a null result.
 */
package com.cyrovio.di;

import com.orhanobut.logger.FormatStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFormatStrategyFactory implements Factory<FormatStrategy> {
  private final AppModule module;

  public AppModule_ProvideFormatStrategyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FormatStrategy get() {
    // No provider is needed because the module method takes no arguments; each get() calls it
    // again, and a null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFormatStrategy(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideFormatStrategyFactory create(AppModule module) {
    return new AppModule_ProvideFormatStrategyFactory(module);
  }

  /**
   * Same call and null check, for code that holds the module directly.
   */
  public static FormatStrategy proxyProvideFormatStrategy(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFormatStrategy(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
