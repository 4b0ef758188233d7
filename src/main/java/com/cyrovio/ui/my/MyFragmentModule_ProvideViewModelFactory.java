/*
 * Wraps MyFragmentModule.provideViewModel as a Dagger Factory. The constructor keeps the module
 * and two providers, and each get() pulls a fragment and a view model from those providers, calls
 * the module and rejects a null result. create builds a factory from the same three inputs.
 * proxyProvideViewModel makes the same null-checked call with values already in hand, without
 * providers.
 */
package com.cyrovio.ui.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyFragmentModule_ProvideViewModelFactory implements Factory<MyViewModel> {

    private final MyFragmentModule module;
    private final Provider<MyFragment> fragmentProvider;
    private final Provider<MyViewModel> viewModelProvider;

    public MyFragmentModule_ProvideViewModelFactory(
            MyFragmentModule module,
            Provider<MyFragment> fragmentProvider,
            Provider<MyViewModel> viewModelProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public MyViewModel get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so get() never hands back null.
        return Preconditions.checkNotNull(
                module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MyFragmentModule_ProvideViewModelFactory create(
            MyFragmentModule module,
            Provider<MyFragment> fragmentProvider,
            Provider<MyViewModel> viewModelProvider) {
        return new MyFragmentModule_ProvideViewModelFactory(module, fragmentProvider, viewModelProvider);
    }

    public static MyViewModel proxyProvideViewModel(
            MyFragmentModule instance, MyFragment fragment, MyViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModel(fragment, viewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
