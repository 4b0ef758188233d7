/*
 * Dagger factory that exposes DetailsActivityModule.provideViewModel as a Provider of
 * DetailsViewModel. The module and both providers are fixed at construction; each get reads the
 * current activity and a view model from them and lets the module pick the instance returned.
 */
package com.cyrovio.ui.module.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsActivityModule_ProvideViewModelFactory implements Factory<DetailsViewModel> {
  private final DetailsActivityModule module;

  private final Provider<DetailsActivity> activityProvider;

  private final Provider<DetailsViewModel> viewModelProvider;

  public DetailsActivityModule_ProvideViewModelFactory(
      DetailsActivityModule module,
      Provider<DetailsActivity> activityProvider,
      Provider<DetailsViewModel> viewModelProvider) { 
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DetailsViewModel get() {
    // A null from the module raises NullPointerException with this message instead of passing null
    // on to injection.
    return Preconditions.checkNotNull(
        module.provideViewModel(activityProvider.get(), viewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DetailsActivityModule_ProvideViewModelFactory create(
      DetailsActivityModule module,
      Provider<DetailsActivity> activityProvider,
      Provider<DetailsViewModel> viewModelProvider) {
    return new DetailsActivityModule_ProvideViewModelFactory(module, activityProvider, viewModelProvider);
  }

  /**
   * Same null check for callers that already hold the activity and view model, so no providers are
   * read.
   */
  public static DetailsViewModel proxyProvideViewModel(
      DetailsActivityModule instance,
      DetailsActivity activity,
      DetailsViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(activity, viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
