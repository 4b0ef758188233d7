/*
 * Dagger factory that calls AppModule.provideAndroidLogAdapter with a FormatStrategy from its
 * provider and rejects a null result.
 */
package com.cyrovio.di;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAndroidLogAdapterFactory implements Factory<AndroidLogAdapter> {
  private final AppModule module;

  private final Provider<FormatStrategy> formatStrategyProvider;

  public AppModule_ProvideAndroidLogAdapterFactory(
      AppModule module, Provider<FormatStrategy> formatStrategyProvider) {
    this.module = module;
    this.formatStrategyProvider = formatStrategyProvider;
  }

  @Override
  public AndroidLogAdapter get() {
    // Nothing is cached here: each get() fetches a FormatStrategy and calls the module again, and
    // a null return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAndroidLogAdapter(formatStrategyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideAndroidLogAdapterFactory create(
      AppModule module, Provider<FormatStrategy> formatStrategyProvider) {
    return new AppModule_ProvideAndroidLogAdapterFactory(module, formatStrategyProvider);
  }

  /**
   * Static path for generated code that already holds the arguments; it runs the same module call
   * and null check without a provider.
   */
  public static AndroidLogAdapter proxyProvideAndroidLogAdapter(
      AppModule instance, FormatStrategy formatStrategy) {
    return Preconditions.checkNotNull(
        instance.provideAndroidLogAdapter(formatStrategy),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
