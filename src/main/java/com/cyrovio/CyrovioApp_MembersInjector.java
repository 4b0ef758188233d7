/*
 * Fills CyrovioApp's three @Inject fields from Dagger providers. injectMembers calls get() once on
 * each provider per call, in the order activity injector, fragment injector, log adapter, and
 * assigns the results straight to the package-private fields. The static inject methods set one
 * field from a value given directly, without any provider. create builds the same object as the
 * constructor.
 */
package com.cyrovio;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.orhanobut.logger.AndroidLogAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CyrovioApp_MembersInjector implements MembersInjector<CyrovioApp> {
  private final Provider<DispatchingAndroidInjector<Activity>>
      activityDispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  private final Provider<AndroidLogAdapter> androidLogAdapterProvider;

  public CyrovioApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<AndroidLogAdapter> androidLogAdapterProvider) {
    this.activityDispatchingAndroidInjectorProvider = activityDispatchingAndroidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.androidLogAdapterProvider = androidLogAdapterProvider;
  }

  public static MembersInjector<CyrovioApp> create(
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<AndroidLogAdapter> androidLogAdapterProvider) {
    return new CyrovioApp_MembersInjector(
        activityDispatchingAndroidInjectorProvider,
        fragmentDispatchingAndroidInjectorProvider,
        androidLogAdapterProvider);
  }

  @Override
  public void injectMembers(CyrovioApp instance) {
    // Each call asks the provider again, so a provider that does not cache hands out fresh objects
    // on repeated injection.
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjectorProvider.get();
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
    instance.androidLogAdapter = androidLogAdapterProvider.get();
  }

  public static void injectActivityDispatchingAndroidInjector(
      CyrovioApp instance,
      DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
  }

  public static void injectFragmentDispatchingAndroidInjector(
      CyrovioApp instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectAndroidLogAdapter(
      CyrovioApp instance, AndroidLogAdapter androidLogAdapter) {
    instance.androidLogAdapter = androidLogAdapter;
  }
}
