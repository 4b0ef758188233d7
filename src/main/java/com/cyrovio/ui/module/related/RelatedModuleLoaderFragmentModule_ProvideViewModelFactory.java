/*
 * Dagger Factory that yields the DetailsViewModel by calling
 * RelatedModuleLoaderFragmentModule.provideViewModel with a fragment and a view model taken from
 * their providers. A null result throws through Preconditions.checkNotNull. The create method
 * builds the factory from the module and both providers. proxyProvideViewModel makes the same
 * checked call with instances passed in directly.
 */
package com.cyrovio.ui.module.related;

import com.cyrovio.ui.module.detail.DetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RelatedModuleLoaderFragmentModule_ProvideViewModelFactory implements Factory<DetailsViewModel> {
  private final RelatedModuleLoaderFragmentModule module;

  private final Provider<RelatedModuleLoaderFragment> fragmentProvider;

  private final Provider<DetailsViewModel> viewModelProvider;

  public RelatedModuleLoaderFragmentModule_ProvideViewModelFactory(RelatedModuleLoaderFragmentModule module, Provider<RelatedModuleLoaderFragment> fragmentProvider, Provider<DetailsViewModel> viewModelProvider) {  
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DetailsViewModel get() {  
    // Each get call asks both providers again and keeps nothing, so any caching depends on those
    // providers.
    return Preconditions.checkNotNull(
        module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  RelatedModuleLoaderFragmentModule_ProvideViewModelFactory create(RelatedModuleLoaderFragmentModule module, Provider<RelatedModuleLoaderFragment> fragmentProvider, Provider<DetailsViewModel> viewModelProvider) {  
    return new RelatedModuleLoaderFragmentModule_ProvideViewModelFactory(module, fragmentProvider, viewModelProvider);
  }

  /**
   * Same checked call as get, but without providers, for callers that already hold the fragment
   * and view model.
   */
  public static DetailsViewModel proxyProvideViewModel(RelatedModuleLoaderFragmentModule instance, RelatedModuleLoaderFragment fragment, DetailsViewModel viewModel) {  
    return Preconditions.checkNotNull(
        instance.provideViewModel(fragment, viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
