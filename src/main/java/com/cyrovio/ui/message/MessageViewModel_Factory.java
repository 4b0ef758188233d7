/*
 * Builds a new MessageViewModel on every get; the factory keeps no state, so create always returns
 * the single shared INSTANCE.
 */
package com.cyrovio.ui.message;

import dagger.internal.Factory;

public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  private static final MessageViewModel_Factory INSTANCE = new MessageViewModel_Factory();

  @Override
  public MessageViewModel get() {
    return new MessageViewModel();
  }

  public static MessageViewModel_Factory create() {
    return INSTANCE;
  }
}
