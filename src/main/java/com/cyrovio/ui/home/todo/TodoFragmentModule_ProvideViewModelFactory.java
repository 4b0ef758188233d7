package com.cyrovio.ui.home.todo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TodoFragmentModule_ProvideViewModelFactory implements Factory<TodoViewModel> {
  private final TodoFragmentModule module;

  private final Provider<TodoFragment> fragmentProvider;

  private final Provider<TodoViewModel> viewModelProvider;

  public TodoFragmentModule_ProvideViewModelFactory(
      TodoFragmentModule module,
      Provider<TodoFragment> fragmentProvider,
      Provider<TodoViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public TodoViewModel get() {
    return Preconditions.checkNotNull(
        module.provideViewModel(fragmentProvider.get(), viewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the three arguments; no provider is asked for anything until get is called.
   */
  public static TodoFragmentModule_ProvideViewModelFactory create(
      TodoFragmentModule module,
      Provider<TodoFragment> fragmentProvider,
      Provider<TodoViewModel> viewModelProvider) {
    return new TodoFragmentModule_ProvideViewModelFactory(
        module, fragmentProvider, viewModelProvider);
  }

  public static TodoViewModel proxyProvideViewModel(
      TodoFragmentModule instance, TodoFragment target, TodoViewModel service) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(target, service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
