/*
 * Wraps RegionFragmentModule.provideViewModel as a Dagger Factory. The constructor keeps the
 * module and two providers, and each get() pulls a fragment and a view model from those providers,
 * calls the module and rejects a null result. create builds a factory from the same three inputs.
 * proxyProvideViewModel makes the same null-checked call directly with given values.
 */
package com.cyrovio.ui.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegionFragmentModule_ProvideViewModelFactory implements Factory<RegionViewModel> {

    private final RegionFragmentModule module;
    private final Provider<RegionFragment> fragmentProvider;
    private final Provider<RegionViewModel> viewModelProvider;

    public RegionFragmentModule_ProvideViewModelFactory(
            RegionFragmentModule module,
            Provider<RegionFragment> fragmentProvider,
            Provider<RegionViewModel> viewModelProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public RegionViewModel get() {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so callers of get() never see null.
        return Preconditions.checkNotNull(
                module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RegionFragmentModule_ProvideViewModelFactory create(
            RegionFragmentModule module,
            Provider<RegionFragment> fragmentProvider,
            Provider<RegionViewModel> viewModelProvider) {
        return new RegionFragmentModule_ProvideViewModelFactory(module, fragmentProvider, viewModelProvider);
    }

    public static RegionViewModel proxyProvideViewModel(
            RegionFragmentModule instance, RegionFragment fragment, RegionViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModel(fragment, viewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
