/*
 * Creates a DynamicViewModel with its no-argument constructor and then sets its service field from
 * the provider, so each get returns a new instance with its dependency already in place.
 */
package com.cyrovio.ui.dynamic;

import com.cyrovio.data.service.dynamic.DynamicService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicViewModel_Factory implements Factory<DynamicViewModel> {
  private final Provider<DynamicService> serviceProvider;

  public DynamicViewModel_Factory(Provider<DynamicService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DynamicViewModel get() {
    DynamicViewModel instance = newDynamicViewModel();
    // The service is set only after construction, so the constructor cannot rely on it.
    DynamicViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static DynamicViewModel_Factory create(Provider<DynamicService> serviceProvider) {
    return new DynamicViewModel_Factory(serviceProvider);
  }

  public static DynamicViewModel newDynamicViewModel() {
    return new DynamicViewModel();
  }
}
