/*
 * Wraps ForgetActivityModule.provideViewModel as a factory. Each get fetches the activity and a
 * LoginViewModel from their providers, calls the module method and refuses a null result. The
 * static proxy applies the same null check to values passed in directly.
 */
package com.cyrovio.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgetActivityModule_ProvideViewModelFactory implements Factory<LoginViewModel> {
  private final ForgetActivityModule module;

  private final Provider<ForgetActivity> activityProvider;

  /**
   * Supplies the candidate instance handed to the module, which returns whatever ViewModelUtil
   * resolves from it.
   */
  private final Provider<LoginViewModel> viewModelProvider;

  public ForgetActivityModule_ProvideViewModelFactory(
      ForgetActivityModule module,
      Provider<ForgetActivity> activityProvider,
      Provider<LoginViewModel> viewModelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public LoginViewModel get() {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so null is never handed on.
    return Preconditions.checkNotNull(
        module.provideViewModel(activityProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ForgetActivityModule_ProvideViewModelFactory create(
      ForgetActivityModule module,
      Provider<ForgetActivity> activityProvider,
      Provider<LoginViewModel> viewModelProvider) {
    return new ForgetActivityModule_ProvideViewModelFactory(module, activityProvider, viewModelProvider);
  }

  public static LoginViewModel proxyProvideViewModel(
      ForgetActivityModule instance,
      ForgetActivity forgetActivity,
      LoginViewModel provideViewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(forgetActivity, provideViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
