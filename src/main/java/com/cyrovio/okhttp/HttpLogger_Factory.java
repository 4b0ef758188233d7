/*
 * Supplies HttpLogger instances through one shared factory, since HttpLogger needs no
 * dependencies; each get builds a new logger.
 */
package com.cyrovio.okhttp;

import dagger.internal.Factory;

public final class HttpLogger_Factory implements Factory<HttpLogger> {
  private static final HttpLogger_Factory INSTANCE = new HttpLogger_Factory();

  @Override
  public HttpLogger get() {
    return new HttpLogger();
  }

  public static HttpLogger_Factory create() {
    return INSTANCE;
  }
}
