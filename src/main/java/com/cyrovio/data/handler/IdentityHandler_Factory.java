/*
 * Dagger factory that builds an IdentityHandler from the Context its provider supplies.
 */
package com.cyrovio.data.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityHandler_Factory implements Factory<IdentityHandler> {
  private final Provider<Context> contextProvider;

  public IdentityHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentityHandler get() {
    return new IdentityHandler(contextProvider.get());
  }

  public static IdentityHandler_Factory create(Provider<Context> contextProvider) {
    return new IdentityHandler_Factory(contextProvider);
  }
}
