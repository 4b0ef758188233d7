/*
 * Creates ShortHandMenu objects for Dagger; each get call builds a new one with the Context taken
 * from the provider.
 */
package com.cyrovio.ui.crm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortHandMenu_Factory implements Factory<ShortHandMenu> {
  private final Provider<Context> contextProvider;

  public ShortHandMenu_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShortHandMenu get() {
    // The Context is fetched again on every call rather than held.
    return new ShortHandMenu(contextProvider.get());
  }

  public static ShortHandMenu_Factory create(Provider<Context> contextProvider) {
    return new ShortHandMenu_Factory(contextProvider);
  }
}
