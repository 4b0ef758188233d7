/*
 * Fills a NewDetailsActivity's injected fields in three steps. The view model and error handler go
 * through the BindingVMActivity helpers, then the fragment dispatching injector goes through the
 * DaggerVMActivity helper. Each provider's get() is called once per injectMembers call, and none
 * is read at construction.
 */
package com.cyrovio.ui.module.detail;

import android.support.v4.app.Fragment;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.activity.BindingVMActivity_MembersInjector;
import com.cyrovio.ui.base.activity.DaggerVMActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NewDetailsActivity_MembersInjector
    implements MembersInjector<NewDetailsActivity> {
  private final Provider<DetailsViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Source of the DispatchingAndroidInjector<Fragment> handed to the field set by the
   * DaggerVMActivity helper.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  public NewDetailsActivity_MembersInjector(
      Provider<DetailsViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Only stores the three providers; injection begins when injectMembers is called.
   */
  public static MembersInjector<NewDetailsActivity> create(
      Provider<DetailsViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    return new NewDetailsActivity_MembersInjector(
        viewModelProvider, errorHandlerProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(NewDetailsActivity instance) {
    BindingVMActivity_MembersInjector.injectViewModel(
        instance, viewModelProvider.get());
    BindingVMActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
  }
}
