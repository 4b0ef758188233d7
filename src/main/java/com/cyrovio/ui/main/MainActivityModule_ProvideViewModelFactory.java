/*
 * Wraps MainActivityModule.provideViewModel as a provider of MainViewModel. Each get() asks the
 * activity provider and then the view-model provider for a value, passes both to the module, and
 * throws a NullPointerException with the given message if the module returns null. create is a
 * static constructor; proxyProvideViewModel makes the same checked call with instances already in
 * hand, skipping the providers.
 */
package com.cyrovio.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideViewModelFactory implements Factory<MainViewModel> {
  private final MainActivityModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<MainViewModel> viewModelProvider;

  public MainActivityModule_ProvideViewModelFactory(
      MainActivityModule module,
      Provider<MainActivity> activityProvider,
      Provider<MainViewModel> viewModelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public MainViewModel get() {
    // The MainViewModel from viewModelProvider is only an input: the module returns whatever
    // ViewModelUtil's provider yields for the class, so the result need not be this same object.
    return Preconditions.checkNotNull(
        module.provideViewModel(activityProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideViewModelFactory create(
      MainActivityModule module,
      Provider<MainActivity> activityProvider,
      Provider<MainViewModel> viewModelProvider) {
    return new MainActivityModule_ProvideViewModelFactory(
        module, activityProvider, viewModelProvider);
  }

  public static MainViewModel proxyProvideViewModel(
      MainActivityModule instance, MainActivity activity, MainViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(activity, viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
