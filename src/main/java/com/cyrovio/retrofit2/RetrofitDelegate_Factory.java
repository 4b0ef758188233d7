/*
 * Builds a RetrofitDelegate from a provided OkHttpDelegate and the host string. Each get call asks
 * both providers again and creates a new instance, leaving any sharing to whoever holds this
 * factory.
 */
package com.cyrovio.retrofit2;

import com.cyrovio.okhttp.OkHttpDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitDelegate_Factory implements Factory<RetrofitDelegate> {
  private final Provider<OkHttpDelegate> okHttpDelegateProvider;

  /**
   * Supplies the host address passed as the constructor's second, qualified argument.
   */
  private final Provider<String> urlProvider;

  public RetrofitDelegate_Factory(
      Provider<OkHttpDelegate> okHttpDelegateProvider, Provider<String> urlProvider) {
    this.okHttpDelegateProvider = okHttpDelegateProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public RetrofitDelegate get() {
    return new RetrofitDelegate(okHttpDelegateProvider.get(), urlProvider.get());
  }

  public static RetrofitDelegate_Factory create(
      Provider<OkHttpDelegate> okHttpDelegateProvider, Provider<String> urlProvider) {
    return new RetrofitDelegate_Factory(okHttpDelegateProvider, urlProvider);
  }
}
