/*
 * Builds the activity's DynamicViewModel by taking an activity and a candidate view model from two
 * providers and passing them to DynamicActivityModule.provideViewModel. The instance get and the
 * static proxy share one rule: a null result raises NullPointerException rather than reaching an
 * injection target.
 */
package com.cyrovio.ui.dynamic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicActivityModule_ProvideViewModelFactory implements Factory<DynamicViewModel> {
  private final DynamicActivityModule module;

  private final Provider<DynamicActivity> activityProvider;

  private final Provider<DynamicViewModel> viewModelProvider;

  public DynamicActivityModule_ProvideViewModelFactory(DynamicActivityModule module,
      Provider<DynamicActivity> activityProvider, Provider<DynamicViewModel> viewModelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DynamicViewModel get() {
    DynamicViewModel result = module.provideViewModel(activityProvider.get(), viewModelProvider.get());
    // The provides method is not marked nullable, so a null is turned into an immediate failure at
    // the point of provision.
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static DynamicActivityModule_ProvideViewModelFactory create(DynamicActivityModule module,
      Provider<DynamicActivity> activityProvider, Provider<DynamicViewModel> viewModelProvider) {
    return new DynamicActivityModule_ProvideViewModelFactory(module, activityProvider, viewModelProvider);
  }

  /**
   * Does the same work as get, but takes arguments the caller already holds instead of reading
   * providers.
   */
  public static DynamicViewModel proxyProvideViewModel(DynamicActivityModule instance,
      DynamicActivity activity, DynamicViewModel viewModel) {
    DynamicViewModel result = instance.provideViewModel(activity, viewModel);
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
