/*
 * Dagger factory that gets the Application from its provider and passes it to
 * AppModule.provideRefWatcher, rejecting a null RefWatcher.
 */
package com.cyrovio.di;

import android.app.Application;

import com.squareup.leakcanary.RefWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRefWatcherFactory implements Factory<RefWatcher> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideRefWatcherFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RefWatcher get() {
    // Each get() calls the module, which installs LeakCanary again; a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRefWatcher(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRefWatcherFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideRefWatcherFactory(module, applicationProvider);
  }

  /**
   * Static variant for callers holding the module and Application; it also installs LeakCanary on
   * every call.
   */
  public static RefWatcher proxyProvideRefWatcher(AppModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideRefWatcher(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
