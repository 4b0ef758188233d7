/*
 * Produces the follow-up fragment's DynamicViewModel by passing a fragment and a candidate view
 * model from two providers to FollowUpFragmentModule.provideViewModel, and rejects a null result
 * with NullPointerException. The static proxy applies the same call and check to arguments the
 * caller already holds.
 */
package com.cyrovio.ui.dynamic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUpFragmentModule_ProvideViewModelFactory implements Factory<DynamicViewModel> {
  private final FollowUpFragmentModule module;

  private final Provider<FollowUpFragment> fragmentProvider;

  private final Provider<DynamicViewModel> viewModelProvider;

  public FollowUpFragmentModule_ProvideViewModelFactory(FollowUpFragmentModule module,
      Provider<FollowUpFragment> fragmentProvider, Provider<DynamicViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DynamicViewModel get() {
    // The fragment provider is read on each get, and provideViewModel calls getActivity on that
    // fragment. Provision only works once the fragment is attached to an activity.
    DynamicViewModel result = module.provideViewModel(fragmentProvider.get(), viewModelProvider.get());
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static FollowUpFragmentModule_ProvideViewModelFactory create(
      FollowUpFragmentModule module, Provider<FollowUpFragment> fragmentProvider,
      Provider<DynamicViewModel> viewModelProvider) {
    return new FollowUpFragmentModule_ProvideViewModelFactory(module, fragmentProvider, viewModelProvider);
  }

  public static DynamicViewModel proxyProvideViewModel(FollowUpFragmentModule instance,
      FollowUpFragment fragment, DynamicViewModel viewModel) {
    // Mirrors get without providers. Both paths keep the rule that this binding never yields null.
    DynamicViewModel result = instance.provideViewModel(fragment, viewModel);
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
