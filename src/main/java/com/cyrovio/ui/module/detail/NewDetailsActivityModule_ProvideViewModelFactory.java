/*
 * Supplies DetailsViewModel by calling NewDetailsActivityModule.provideViewModel. Each get() takes
 * the activity and a view model from their providers. A null result is rejected with a
 * NullPointerException carrying a fixed message. proxyProvideViewModel does the same with
 * arguments supplied by the caller.
 */
package com.cyrovio.ui.module.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewDetailsActivityModule_ProvideViewModelFactory
    implements Factory<DetailsViewModel> {
  /**
   * The one module instance passed in is kept, and every get() calls provideViewModel on it.
   */
  private final NewDetailsActivityModule module;

  private final Provider<NewDetailsActivity> activityProvider;

  private final Provider<DetailsViewModel> viewModelProvider;

  public NewDetailsActivityModule_ProvideViewModelFactory(
      NewDetailsActivityModule module,
      Provider<NewDetailsActivity> activityProvider,
      Provider<DetailsViewModel> viewModelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DetailsViewModel get() {
    // Nothing is cached at this level. Each get() reads both providers and calls provideViewModel
    // again.
    return Preconditions.checkNotNull(
        module.provideViewModel(activityProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewDetailsActivityModule_ProvideViewModelFactory create(
      NewDetailsActivityModule module,
      Provider<NewDetailsActivity> activityProvider,
      Provider<DetailsViewModel> viewModelProvider) {
    return new NewDetailsActivityModule_ProvideViewModelFactory(
        module, activityProvider, viewModelProvider);
  }

  /** Proxies {@link NewDetailsActivityModule#provideViewModel(NewDetailsActivity, DetailsViewModel)}. */
  public static DetailsViewModel proxyProvideViewModel(
      NewDetailsActivityModule instance,
      NewDetailsActivity activity,
      DetailsViewModel viewModel) {
    // Same null check as get(), for callers that already hold the module, activity and view model.
    return Preconditions.checkNotNull(
        instance.provideViewModel(activity, viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
