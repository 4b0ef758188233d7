/*
 * Writes a DynamicService into a DynamicViewModel's package-visible service field, either from a
 * stored provider or directly through the static injectService that the view-model factory calls.
 */
package com.cyrovio.ui.dynamic;

import com.cyrovio.data.service.dynamic.DynamicService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicViewModel_MembersInjector implements MembersInjector<DynamicViewModel> {
  private final Provider<DynamicService> serviceProvider;

  public DynamicViewModel_MembersInjector(Provider<DynamicService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DynamicViewModel> create(
      Provider<DynamicService> serviceProvider) {
    return new DynamicViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DynamicViewModel instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Assigns the field directly. This works because the class sits in the same package as the view
   * model.
   */
  public static void injectService(DynamicViewModel instance, DynamicService service) {
    instance.service = service;
  }
}
