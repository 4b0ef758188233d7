/*
 * Produces the @Lifecycle SettingViewModel by resolving a SettingFragment and a SettingViewModel
 * from their providers and passing them to SettingFragmentModule.provideViewModel. The static
 * proxyProvideViewModel makes the same call with arguments the caller supplies. Both reject a null
 * result with the same message.
 */
package com.cyrovio.ui.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingFragmentModule_ProvideViewModelFactory
    implements Factory<SettingViewModel> {
  private final SettingFragmentModule module;

  private final Provider<SettingFragment> fragmentProvider;

  private final Provider<SettingViewModel> viewModelProvider;

  public SettingFragmentModule_ProvideViewModelFactory(
      SettingFragmentModule module,
      Provider<SettingFragment> fragmentProvider,
      Provider<SettingViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SettingViewModel get() {
    // Both providers are queried on every get, fragment first, then view model. A null from
    // provideViewModel throws NullPointerException here instead of reaching the fragment.
    return Preconditions.checkNotNull(
        module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingFragmentModule_ProvideViewModelFactory create(
      SettingFragmentModule module,
      Provider<SettingFragment> fragmentProvider,
      Provider<SettingViewModel> viewModelProvider) {
    return new SettingFragmentModule_ProvideViewModelFactory(module, fragmentProvider, viewModelProvider);
  }

  public static SettingViewModel proxyProvideViewModel(SettingFragmentModule instance,
      SettingFragment fragment, SettingViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(fragment, viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
