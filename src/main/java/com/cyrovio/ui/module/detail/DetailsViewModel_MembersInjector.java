/*
 * Sets DetailsViewModel's package-visible service field. This happens either from the stored
 * provider in injectMembers, or directly through the static injectService that the factory also
 * calls.
 */
package com.cyrovio.ui.module.detail;

import com.cyrovio.data.service.module.ModuleService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsViewModel_MembersInjector implements MembersInjector<DetailsViewModel> {
  private final Provider<ModuleService> serviceProvider;

  public DetailsViewModel_MembersInjector(Provider<ModuleService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailsViewModel> create(Provider<ModuleService> serviceProvider) {
    return new DetailsViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailsViewModel instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * A plain field assignment that replaces any service already set.
   */
  public static void injectService(DetailsViewModel instance, ModuleService service) {
    instance.service = service;
  }
}
