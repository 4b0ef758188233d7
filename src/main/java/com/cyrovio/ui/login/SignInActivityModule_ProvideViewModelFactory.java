/*
 * Adapts SignInActivityModule.provideViewModel to a Factory. On every call, get() pulls the
 * activity and a LoginViewModel from their providers and passes both to the module.
 * proxyProvideViewModel does the same when the caller already holds both instances.
 */
package com.cyrovio.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInActivityModule_ProvideViewModelFactory implements Factory<LoginViewModel> {
  private final SignInActivityModule module;

  private final Provider<SigninActivity> activityProvider;

  private final Provider<LoginViewModel> viewModelProvider;

  public SignInActivityModule_ProvideViewModelFactory(
      SignInActivityModule module,
      Provider<SigninActivity> activityProvider,
      Provider<LoginViewModel> viewModelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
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
        module.provideViewModel(activityProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SignInActivityModule_ProvideViewModelFactory create(
      SignInActivityModule module,
      Provider<SigninActivity> activityProvider,
      Provider<LoginViewModel> viewModelProvider) {
    return new SignInActivityModule_ProvideViewModelFactory(module, activityProvider, viewModelProvider);
  }

  public static LoginViewModel proxyProvideViewModel(
      SignInActivityModule instance, SigninActivity activity, LoginViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(activity, viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
