/*
 * Produces the ModuleViewModel for FilterFragment by calling FilterFragmentModule.provideViewModel
 * with a fragment and a view model taken from the given Providers, and rejects a null result.
 * create only wraps the module and the providers. get resolves both providers again on every call.
 * proxyProvideViewModel does the same work with objects that are passed in directly.
 */
package com.cyrovio.ui.module.list.filter;

import com.cyrovio.ui.module.list.ModuleViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterFragmentModule_ProvideViewModelFactory implements Factory<ModuleViewModel> {
  private final FilterFragmentModule module;

  private final Provider<FilterFragment> fragmentProvider;

  private final Provider<ModuleViewModel> viewModelProvider;

  public FilterFragmentModule_ProvideViewModelFactory(
      FilterFragmentModule module,
      Provider<FilterFragment> fragmentProvider,
      Provider<ModuleViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ModuleViewModel get() {
    // checkNotNull throws a NullPointerException with this message when provideViewModel returns
    // null, because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FilterFragmentModule_ProvideViewModelFactory create(
      FilterFragmentModule module,
      Provider<FilterFragment> fragmentProvider,
      Provider<ModuleViewModel> viewModelProvider) {
    return new FilterFragmentModule_ProvideViewModelFactory(
        module, fragmentProvider, viewModelProvider);
  }

  /**
   * Same null check as get, but it takes the fragment and the view model directly instead of
   * taking them from providers.
   */
  public static ModuleViewModel proxyProvideViewModel(
      FilterFragmentModule instance,
      FilterFragment fragment,
      ModuleViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(fragment, viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
