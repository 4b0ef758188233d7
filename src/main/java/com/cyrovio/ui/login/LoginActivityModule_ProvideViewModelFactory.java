/*
 * Turns LoginActivityModule.provideViewModel into a factory for LoginViewModel. Each get pulls the
 * activity and a candidate view model from their providers at that moment and passes both to the
 * module. It throws NullPointerException with the shown message if the module returns null.
 */
package com.cyrovio.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_ProvideViewModelFactory
        implements Factory<LoginViewModel> {
    private final LoginActivityModule module;

    private final Provider<LoginActivity> activityProvider;

    private final Provider<LoginViewModel> mainViewModelProvider;

    public LoginActivityModule_ProvideViewModelFactory(
            LoginActivityModule module,
            Provider<LoginActivity> activityProvider,
            Provider<LoginViewModel> mainViewModelProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.mainViewModelProvider = mainViewModelProvider;
    }

    @Override
    public LoginViewModel get() {
        return Preconditions.checkNotNull(
                module.provideViewModel(activityProvider.get(), mainViewModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor; it stores the providers without calling them.
     */
    public static LoginActivityModule_ProvideViewModelFactory create(
            LoginActivityModule module,
            Provider<LoginActivity> activityProvider,
            Provider<LoginViewModel> mainViewModelProvider) {
        return new LoginActivityModule_ProvideViewModelFactory(module, activityProvider, mainViewModelProvider);
    }

    /**
     * Lets callers run the module method on explicit arguments with the same null check, bypassing
     * the providers.
     */
    public static LoginViewModel proxyProvideViewModel(
            LoginActivityModule instance,
            LoginActivity activity,
            LoginViewModel mainViewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModel(activity, mainViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
