/*
 * Produces CrmViewModel instances for the CrmFragmentModule binding. It holds the module together
 * with providers for the fragment and the plain view model. Each get() takes a value from both
 * providers, calls provideViewModel, and throws if the result is null, because that method is not
 * @Nullable. create builds a factory, and proxyProvideViewModel makes the same null-checked call
 * with values passed in directly.
 */
package com.cyrovio.ui.crm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrmFragmentModule_ProvideViewModelFactory implements Factory<CrmViewModel> {
    private final CrmFragmentModule module;

    private final Provider<CrmFragment> fragmentProvider;

    private final Provider<CrmViewModel> viewModelProvider;

    public CrmFragmentModule_ProvideViewModelFactory(CrmFragmentModule module,
                                                     Provider<CrmFragment> fragmentProvider,
                                                     Provider<CrmViewModel> viewModelProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * The providers are read on every call; whether they hand back the same instances depends on
     * how they were bound.
     */
    @Override
    public CrmViewModel get() {
        return Preconditions.checkNotNull(
                module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CrmFragmentModule_ProvideViewModelFactory create(CrmFragmentModule module,
                                                                   Provider<CrmFragment> fragmentProvider,
                                                                   Provider<CrmViewModel> viewModelProvider) {
        return new CrmFragmentModule_ProvideViewModelFactory(module, fragmentProvider, viewModelProvider);
    }

    /**
     * Proxies {@link CrmFragmentModule#provideViewModel(CrmFragment,CrmViewModel)}.
     */
    public static CrmViewModel proxyProvideViewModel(CrmFragmentModule instance,
                                                     CrmFragment fragment,
                                                     CrmViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModel(fragment, viewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
