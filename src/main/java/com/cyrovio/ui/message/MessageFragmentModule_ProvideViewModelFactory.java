/*
 * Dagger factory that exposes MessageFragmentModule.provideViewModel as a Provider of
 * MessageViewModel. The module and two providers are fixed at construction; each get reads the
 * current fragment and a view model from them and lets the module decide which instance comes
 * back.
 */
package com.cyrovio.ui.message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageFragmentModule_ProvideViewModelFactory implements Factory<MessageViewModel> {
  private final MessageFragmentModule module;

  private final Provider<MessageFragment> fragmentProvider;

  private final Provider<MessageViewModel> viewModelProvider;

  public MessageFragmentModule_ProvideViewModelFactory(
      MessageFragmentModule module,
      Provider<MessageFragment> fragmentProvider,
      Provider<MessageViewModel> viewModelProvider) { 
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public MessageViewModel get() {
    // A null from the module raises NullPointerException with this message instead of passing null
    // on to injection.
    return Preconditions.checkNotNull(
        module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MessageFragmentModule_ProvideViewModelFactory create(
      MessageFragmentModule module,
      Provider<MessageFragment> fragmentProvider,
      Provider<MessageViewModel> viewModelProvider) {
    return new MessageFragmentModule_ProvideViewModelFactory(module, fragmentProvider, viewModelProvider);
  }

  /**
   * Same null check for callers that already hold the fragment and view model, so no providers are
   * read.
   */
  public static MessageViewModel proxyProvideViewModel(
      MessageFragmentModule instance,
      MessageFragment fragment,
      MessageViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(fragment, viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
