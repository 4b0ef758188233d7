/*
 * Lets Dagger call CrmSettingFragmentModule.provideViewModel. get takes the fragment and a
 * CrmSettingViewModel from their providers on each call and passes them, with the module, to the
 * static proxy. The proxy calls the module method and refuses a null result.
 */
package com.cyrovio.ui.crm.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrmSettingFragmentModule_ProvideViewModelFactory
    implements Factory<CrmSettingViewModel> {
  private final CrmSettingFragmentModule module;

  private final Provider<CrmSettingFragment> fragmentProvider;

  private final Provider<CrmSettingViewModel> viewModelProvider;

  public CrmSettingFragmentModule_ProvideViewModelFactory(
      CrmSettingFragmentModule module,
      Provider<CrmSettingFragment> fragmentProvider,
      Provider<CrmSettingViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public CrmSettingViewModel get() {
    // Both providers are called on every get, so an unscoped view model provider supplies a new
    // argument each time.
    return proxyProvideViewModel(
        module, fragmentProvider.get(), viewModelProvider.get());
  }

  public static CrmSettingFragmentModule_ProvideViewModelFactory create(
      CrmSettingFragmentModule module,
      Provider<CrmSettingFragment> fragmentProvider,
      Provider<CrmSettingViewModel> viewModelProvider) {
    return new CrmSettingFragmentModule_ProvideViewModelFactory(
        module, fragmentProvider, viewModelProvider);
  }

  public static CrmSettingViewModel proxyProvideViewModel(
      CrmSettingFragmentModule instance,
      CrmSettingFragment fragment,
      CrmSettingViewModel viewModel) {
    // A null from provideViewModel becomes a NullPointerException with this message, so a null
    // never reaches the fragment.
    return Preconditions.checkNotNull(
        instance.provideViewModel(fragment, viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
