/*
 * Dagger Factory around ChangedHistoryFragmentModule.provideViewModel. get() resolves a fragment
 * and a DynamicViewModel from its providers on every call, passes them to the module and refuses a
 * null result. create builds the factory. proxyProvideViewModel runs the same null-checked call on
 * arguments already resolved.
 */
package com.cyrovio.ui.dynamic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangedHistoryFragmentModule_ProvideViewModelFactory implements Factory<DynamicViewModel> {
  private final ChangedHistoryFragmentModule module;

  private final Provider<ChangedHistoryFragment> fragmentProvider;

  private final Provider<DynamicViewModel> viewModelProvider;

  public ChangedHistoryFragmentModule_ProvideViewModelFactory(
      ChangedHistoryFragmentModule module,
      Provider<ChangedHistoryFragment> fragmentProvider,
      Provider<DynamicViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DynamicViewModel get() {
    // No caching: each call repeats the module call. A null result throws NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangedHistoryFragmentModule_ProvideViewModelFactory create(
      ChangedHistoryFragmentModule module,
      Provider<ChangedHistoryFragment> fragmentProvider,
      Provider<DynamicViewModel> viewModelProvider) {
    return new ChangedHistoryFragmentModule_ProvideViewModelFactory(module, fragmentProvider, viewModelProvider);
  }

  /**
   * Skips the providers entirely; the caller supplies the module instance and its arguments.
   */
  public static DynamicViewModel proxyProvideViewModel(ChangedHistoryFragmentModule instance,
      ChangedHistoryFragment fragment, DynamicViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(fragment, viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
