/*
 * Dagger factory that yields the list activity's ModuleViewModel by calling
 * ModuleListActivityModule.provideViewModel with an activity and a view-model instance from its
 * two providers. create builds the factory; proxyProvideViewModel makes the same module call with
 * objects the caller already holds. Both paths throw NullPointerException if the module returns
 * null.
 */
package com.cyrovio.ui.module.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleListActivityModule_ProvideViewModelFactory implements Factory<ModuleViewModel> {
  private final ModuleListActivityModule module;

  private final Provider<ModuleListActivity> activityProvider;

  private final Provider<ModuleViewModel> viewModelProvider;

  public ModuleListActivityModule_ProvideViewModelFactory(
      ModuleListActivityModule module,
      Provider<ModuleListActivity> activityProvider,
      Provider<ModuleViewModel> viewModelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Both providers are consulted on every call, activity first and view model second, and the
   * module decides which instance comes back.
   */
  @Override
  public ModuleViewModel get() {
    return Preconditions.checkNotNull(
        module.provideViewModel(activityProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleListActivityModule_ProvideViewModelFactory create(
      ModuleListActivityModule module,
      Provider<ModuleListActivity> activityProvider,
      Provider<ModuleViewModel> viewModelProvider) {
    return new ModuleListActivityModule_ProvideViewModelFactory(
        module, activityProvider, viewModelProvider);
  }

  public static ModuleViewModel proxyProvideViewModel(
      ModuleListActivityModule instance, ModuleListActivity activity, ModuleViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(activity, viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
