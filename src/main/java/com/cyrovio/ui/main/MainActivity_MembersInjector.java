/*
 * Fills MainActivity's injected fields from four providers. injectMembers sets the view model and
 * error handler through BindingVMActivity's injector, the fragment injector through
 * DaggerVMActivity's injector, and the pager adapter through this class, calling each provider's
 * get() once per call. create is a static constructor.
 */
package com.cyrovio.ui.main;

import android.support.v4.app.Fragment;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.activity.BindingVMActivity_MembersInjector;
import com.cyrovio.ui.base.activity.DaggerVMActivity_MembersInjector;
import com.cyrovio.ui.main.navtab.NavTabFragmentPagerAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<NavTabFragmentPagerAdapter> navTabFragmentPagerAdapterProvider;

  public MainActivity_MembersInjector(
      Provider<MainViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<NavTabFragmentPagerAdapter> navTabFragmentPagerAdapterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.fragmentDispatchingAndroidInjectorProvider =
        fragmentDispatchingAndroidInjectorProvider;
    this.navTabFragmentPagerAdapterProvider = navTabFragmentPagerAdapterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<NavTabFragmentPagerAdapter> navTabFragmentPagerAdapterProvider) {
    return new MainActivity_MembersInjector(
        viewModelProvider,
        errorHandlerProvider,
        fragmentDispatchingAndroidInjectorProvider,
        navTabFragmentPagerAdapterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base-class fields are set first and the activity's own adapter last; setUp reads the
    // adapter, so this method must have run before MainActivity.onCreate reaches setUp, or
    // setAdapter receives null.
    BindingVMActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BindingVMActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectNavTabFragmentPagerAdapter(instance, navTabFragmentPagerAdapterProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field in MainActivity is
   * package-private and this class shares its package; making that field private would break this
   * assignment.
   */
  public static void injectNavTabFragmentPagerAdapter(
      MainActivity instance, NavTabFragmentPagerAdapter navTabFragmentPagerAdapter) {
    instance.navTabFragmentPagerAdapter = navTabFragmentPagerAdapter;
  }
}
