/*
 * Adapts SmsCodeFragmentModule.provideViewModel to a Factory. On every call, get() pulls the
 * fragment and a LoginViewModel from their providers and passes both to the module.
 * proxyProvideViewModel does the same for callers that already hold the instances.
 */
package com.cyrovio.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SmsCodeFragmentModule_ProvideViewModelFactory implements Factory<LoginViewModel> {
  private final SmsCodeFragmentModule module;

  private final Provider<SmsCodeFragment> fragmentProvider;

  private final Provider<LoginViewModel> viewModelProvider;

  public SmsCodeFragmentModule_ProvideViewModelFactory(
      SmsCodeFragmentModule module,
      Provider<SmsCodeFragment> fragmentProvider,
      Provider<LoginViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * The instance returned is whatever the module's ViewModelUtil lookup yields, not simply the
   * viewModel argument.
   */
  @Override
  public LoginViewModel get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SmsCodeFragmentModule_ProvideViewModelFactory create(
      SmsCodeFragmentModule module,
      Provider<SmsCodeFragment> fragmentProvider,
      Provider<LoginViewModel> viewModelProvider) {
    return new SmsCodeFragmentModule_ProvideViewModelFactory(module, fragmentProvider, viewModelProvider);
  }

  public static LoginViewModel proxyProvideViewModel(
      SmsCodeFragmentModule instance, SmsCodeFragment fragment, LoginViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(fragment, viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
