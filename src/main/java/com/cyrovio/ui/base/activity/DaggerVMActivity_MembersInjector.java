/*
 * Dagger members injector for DaggerVMActivity. It keeps one provider per injected field and, on
 * each injectMembers call, takes a value from every provider and writes it into the activity. The
 * view model and error handler are written through BindingVMActivity_MembersInjector's static
 * setters, and the fragment injector is written directly.
 */
package com.cyrovio.ui.base.activity;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.base.viewmodel.BaseViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the fields inherited from BindingVMActivity through its injector, then the
 * package-private fragment injector field, so this class must stay in this package.
 */
public final class DaggerVMActivity_MembersInjector<VB extends ViewDataBinding, VM extends BaseViewModel>
    implements MembersInjector<DaggerVMActivity<VB, VM>> {
  private final Provider<VM> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  public DaggerVMActivity_MembersInjector(
      Provider<VM> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Factory used in place of the constructor. It only stores the three providers and calls none of
   * them.
   */
  public static <VB extends ViewDataBinding, VM extends BaseViewModel> MembersInjector<DaggerVMActivity<VB, VM>> create(
      Provider<VM> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    return new DaggerVMActivity_MembersInjector<VB, VM>(
        viewModelProvider, errorHandlerProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * Each call asks every provider once, in this order: view model, error handler, fragment
   * injector. Nothing is cached here, so whether repeated injections share values depends on how
   * each provider is bound.
   */
  @Override
  public void injectMembers(DaggerVMActivity<VB, VM> instance) {
    BindingVMActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
  }

  /**
   * Static, so it can set the field without an instance of this injector.
   */
  public static <VB extends ViewDataBinding, VM extends BaseViewModel> void injectFragmentDispatchingAndroidInjector(
      DaggerVMActivity<VB, VM> instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
