/*
 * Dagger factory that yields the chart fragment's ChartViewModel by calling
 * ChartFragmentModule.provideViewModel with a fragment and a view-model instance drawn from its
 * two providers. create builds the factory; proxyProvideViewModel makes the same module call with
 * objects the caller already holds. Both paths reject a null result.
 */
package com.cyrovio.ui.home.chart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChartFragmentModule_ProvideViewModelFactory implements Factory<ChartViewModel> {
  private final ChartFragmentModule module;

  private final Provider<ChartFragment> fragmentProvider;

  private final Provider<ChartViewModel> viewModelProvider;

  public ChartFragmentModule_ProvideViewModelFactory(
      ChartFragmentModule module,
      Provider<ChartFragment> fragmentProvider,
      Provider<ChartViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Draws a fresh value from each provider on every call, fragment first, and hands both to the
   * module; a null result throws NullPointerException with the message below.
   */
  @Override
  public ChartViewModel get() {
    return Preconditions.checkNotNull(
        module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChartFragmentModule_ProvideViewModelFactory create(
      ChartFragmentModule module,
      Provider<ChartFragment> fragmentProvider,
      Provider<ChartViewModel> viewModelProvider) {
    return new ChartFragmentModule_ProvideViewModelFactory(
        module, fragmentProvider, viewModelProvider);
  }

  public static ChartViewModel proxyProvideViewModel(
      ChartFragmentModule instance, ChartFragment fragment, ChartViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(fragment, viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
