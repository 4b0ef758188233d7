/*
 * Dagger factory that obtains the Retrofit from a RetrofitDelegate supplied by its provider,
 * through AppModule.provideRetrofit, and rejects null.
 */
package com.cyrovio.di;

import com.cyrovio.retrofit2.RetrofitDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<RetrofitDelegate> delegateProvider;

  public AppModule_ProvideRetrofitFactory(
      AppModule module, Provider<RetrofitDelegate> delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() fetches a delegate and asks it for its Retrofit; if getRetrofit returns null,
    // NullPointerException is thrown here.
    return Preconditions.checkNotNull(
        module.provideRetrofit(delegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRetrofitFactory create(
      AppModule module, Provider<RetrofitDelegate> delegateProvider) {
    return new AppModule_ProvideRetrofitFactory(module, delegateProvider);
  }

  /**
   * Static variant for code that already holds the module and delegate, with the same null check.
   */
  public static Retrofit proxyProvideRetrofit(AppModule instance, RetrofitDelegate delegate) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(delegate),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
