/*
 * Supplies the @Lifecycle SplashViewModel by resolving a SplashActivity and a SplashViewModel from
 * their providers and passing them to SplashActivityModule.provideViewModel. The static
 * proxyProvideViewModel makes the same call with arguments the caller gives. Both refuse a null
 * result.
 */
package com.cyrovio.ui.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashActivityModule_ProvideViewModelFactory
    implements Factory<SplashViewModel> {
  private final SplashActivityModule module;

  private final Provider<SplashActivity> activityProvider;

  private final Provider<SplashViewModel> viewModelProvider;

  public SplashActivityModule_ProvideViewModelFactory(
      SplashActivityModule module,
      Provider<SplashActivity> activityProvider,
      Provider<SplashViewModel> viewModelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SplashViewModel get() {
    // The activity is resolved before the view model on every get. A null result throws
    // NullPointerException with this message rather than handing null to the activity.
    return Preconditions.checkNotNull(
        module.provideViewModel(activityProvider.get(), viewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashActivityModule_ProvideViewModelFactory create(
      SplashActivityModule module,
      Provider<SplashActivity> activityProvider,
      Provider<SplashViewModel> viewModelProvider) {
    return new SplashActivityModule_ProvideViewModelFactory(module, activityProvider, viewModelProvider);
  }

  public static SplashViewModel proxyProvideViewModel(SplashActivityModule instance,
      SplashActivity activity, SplashViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(activity, viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
