/*
 * Dagger factory that returns AppModule.provideUserInfo(), which reads CyrovioApp's user info, and
 * rejects null.
 */
package com.cyrovio.di;

import com.cyrovio.data.model.UserInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserInfoFactory implements Factory<UserInfo> {
  private final AppModule module;

  public AppModule_ProvideUserInfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserInfo get() {
    // A null user info throws NullPointerException here, so injection fails if CyrovioApp has none
    // when this runs.
    return Preconditions.checkNotNull(
        module.provideUserInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideUserInfoFactory create(AppModule module) {
    return new AppModule_ProvideUserInfoFactory(module);
  }

  /**
   * Same call and check, for code that holds the module directly.
   */
  public static UserInfo proxyProvideUserInfo(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
