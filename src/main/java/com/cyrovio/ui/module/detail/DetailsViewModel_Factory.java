/*
 * Builds DetailsViewModel instances with the no-argument constructor. It then sets the service
 * field through DetailsViewModel_MembersInjector, taking one ModuleService from the provider on
 * each get() call.
 */
package com.cyrovio.ui.module.detail;

import com.cyrovio.data.service.module.ModuleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  private final Provider<ModuleService> serviceProvider;

  public DetailsViewModel_Factory(Provider<ModuleService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DetailsViewModel get() {
    DetailsViewModel instance = new DetailsViewModel();
    DetailsViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static DetailsViewModel_Factory create(Provider<ModuleService> serviceProvider) {
    return new DetailsViewModel_Factory(serviceProvider);
  }

  /** Proxies {@link DetailsViewModel#DetailsViewModel()}. */
  public static DetailsViewModel newDetailsViewModel() {
    return new DetailsViewModel();
  }
}
