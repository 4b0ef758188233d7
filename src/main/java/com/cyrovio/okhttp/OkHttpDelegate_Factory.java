/*
 * Builds an OkHttpDelegate from a provided HttpLogger. The factory caches nothing, so each get
 * call creates a new client and fetches a logger from the provider again.
 */
package com.cyrovio.okhttp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OkHttpDelegate_Factory implements Factory<OkHttpDelegate> {
  private final Provider<HttpLogger> loggerProvider;

  public OkHttpDelegate_Factory(Provider<HttpLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpDelegate get() {
    return new OkHttpDelegate(loggerProvider.get());
  }

  public static OkHttpDelegate_Factory create(Provider<HttpLogger> loggerProvider) {
    return new OkHttpDelegate_Factory(loggerProvider);
  }
}
