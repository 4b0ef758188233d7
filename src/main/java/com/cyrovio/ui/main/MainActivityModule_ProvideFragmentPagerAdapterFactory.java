/*
 * Wraps MainActivityModule.provideFragmentPagerAdapter as a provider: each get() takes the current
 * MainActivity from its provider, builds an adapter through the module and rejects a null result
 * with a NullPointerException carrying the given message. create is a static constructor, and
 * proxyProvideFragmentPagerAdapter makes the same checked call with an activity already in hand.
 */
package com.cyrovio.ui.main;

import com.cyrovio.ui.main.navtab.NavTabFragmentPagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideFragmentPagerAdapterFactory
    implements Factory<NavTabFragmentPagerAdapter> {
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  public MainActivityModule_ProvideFragmentPagerAdapterFactory(
      MainActivityModule module, Provider<MainActivity> mainActivityProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public NavTabFragmentPagerAdapter get() {
    // A new adapter is built on every call; nothing is cached here.
    return Preconditions.checkNotNull(
        module.provideFragmentPagerAdapter(mainActivityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideFragmentPagerAdapterFactory create(
      MainActivityModule module, Provider<MainActivity> mainActivityProvider) {
    return new MainActivityModule_ProvideFragmentPagerAdapterFactory(
        module, mainActivityProvider);
  }

  public static NavTabFragmentPagerAdapter proxyProvideFragmentPagerAdapter(
      MainActivityModule instance, MainActivity mainActivity) {
    return Preconditions.checkNotNull(
        instance.provideFragmentPagerAdapter(mainActivity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
