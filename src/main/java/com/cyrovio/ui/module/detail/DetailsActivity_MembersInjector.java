/*
 * Injects a DetailsActivity's fields, all of which live on its base classes: the view model and
 * error handler through BindingVMActivity's helpers, and the fragment dispatching injector through
 * DaggerVMActivity's helper. Every injectMembers call reads all three providers again.
 */
package com.cyrovio.ui.module.detail;

import android.support.v4.app.Fragment;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.activity.BindingVMActivity_MembersInjector;
import com.cyrovio.ui.base.activity.DaggerVMActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  private final Provider<DetailsViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * A DispatchingAndroidInjector for fragments is the dagger.android object that routes injection
   * requests from fragments hosted by this activity; holding a Provider defers resolving it until
   * injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  public DetailsActivity_MembersInjector(
      Provider<DetailsViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {  
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<DetailsActivity> create(
      Provider<DetailsViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {  
    return new DetailsActivity_MembersInjector(viewModelProvider, errorHandlerProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(DetailsActivity instance) {
    BindingVMActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // Set last, after the fields that BindingVMActivity owns, in the order of the base class
    // chain.
    DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
  }
}
