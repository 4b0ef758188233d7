/*
 * Dagger factory that yields the chart settings screen's ChartViewModel by calling
 * ChartListActivityModule.provideViewModel with an activity and a view-model instance from its two
 * providers. create builds the factory; proxyProvideViewModel makes the same module call with
 * objects the caller already holds. Both paths throw NullPointerException when the module returns
 * null.
 */
package com.cyrovio.ui.home.chart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChartListActivityModule_ProvideViewModelFactory implements Factory<ChartViewModel> {
  private final ChartListActivityModule module;

  private final Provider<ChartListActivity> activityProvider;

  private final Provider<ChartViewModel> viewModelProvider;

  public ChartListActivityModule_ProvideViewModelFactory(
      ChartListActivityModule module,
      Provider<ChartListActivity> activityProvider,
      Provider<ChartViewModel> viewModelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Both providers are consulted on every call, activity first and view model second, and the
   * module decides which instance comes back.
   */
  @Override
  public ChartViewModel get() {
    return Preconditions.checkNotNull(
        module.provideViewModel(activityProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChartListActivityModule_ProvideViewModelFactory create(
      ChartListActivityModule module,
      Provider<ChartListActivity> activityProvider,
      Provider<ChartViewModel> viewModelProvider) {
    return new ChartListActivityModule_ProvideViewModelFactory(
        module, activityProvider, viewModelProvider);
  }

  public static ChartViewModel proxyProvideViewModel(
      ChartListActivityModule instance, ChartListActivity activity, ChartViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(activity, viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
