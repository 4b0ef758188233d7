/*
 * Dagger factory that exposes DetailsFragmentModule.provideViewModel as a Provider of
 * DetailsViewModel. The module and both providers are fixed at construction; each get reads the
 * current fragment and a view model from them and lets the module pick the instance returned.
 */
package com.cyrovio.ui.module.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsFragmentModule_ProvideViewModelFactory implements Factory<DetailsViewModel> {
  private final DetailsFragmentModule module;

  private final Provider<DetailsFragment> fragmentProvider;

  private final Provider<DetailsViewModel> viewModelProvider;

  public DetailsFragmentModule_ProvideViewModelFactory(
      DetailsFragmentModule module,
      Provider<DetailsFragment> fragmentProvider,
      Provider<DetailsViewModel> viewModelProvider) { 
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DetailsViewModel get() {
    // A null from the module raises NullPointerException with this message instead of passing null
    // on to injection.
    return Preconditions.checkNotNull(
        module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DetailsFragmentModule_ProvideViewModelFactory create(
      DetailsFragmentModule module,
      Provider<DetailsFragment> fragmentProvider,
      Provider<DetailsViewModel> viewModelProvider) {
    return new DetailsFragmentModule_ProvideViewModelFactory(module, fragmentProvider, viewModelProvider);
  }

  /**
   * Same null check for callers that already hold the fragment and view model, so no providers are
   * read.
   */
  public static DetailsViewModel proxyProvideViewModel(
      DetailsFragmentModule instance,
      DetailsFragment fragment,
      DetailsViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(fragment, viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
