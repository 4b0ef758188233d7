/*
 * Dagger factory that yields the list fragment's ModuleViewModel by calling
 * ModuleListFragmentModule.provideViewModel with a fragment and a view-model instance from its two
 * providers. create builds the factory; proxyProvideViewModel makes the same module call with
 * objects the caller already holds. Both paths throw NullPointerException if the module returns
 * null.
 */
package com.cyrovio.ui.module.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleListFragmentModule_ProvideViewModelFactory implements Factory<ModuleViewModel> {
  private final ModuleListFragmentModule module;

  private final Provider<ModuleListFragment> fragmentProvider;

  private final Provider<ModuleViewModel> viewModelProvider;

  public ModuleListFragmentModule_ProvideViewModelFactory(
      ModuleListFragmentModule module,
      Provider<ModuleListFragment> fragmentProvider,
      Provider<ModuleViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Both providers are consulted on every call, fragment first and view model second, and the
   * module decides which instance comes back.
   */
  @Override
  public ModuleViewModel get() {
    return Preconditions.checkNotNull(
        module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleListFragmentModule_ProvideViewModelFactory create(
      ModuleListFragmentModule module,
      Provider<ModuleListFragment> fragmentProvider,
      Provider<ModuleViewModel> viewModelProvider) {
    return new ModuleListFragmentModule_ProvideViewModelFactory(
        module, fragmentProvider, viewModelProvider);
  }

  public static ModuleViewModel proxyProvideViewModel(
      ModuleListFragmentModule instance, ModuleListFragment fragment, ModuleViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(fragment, viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
