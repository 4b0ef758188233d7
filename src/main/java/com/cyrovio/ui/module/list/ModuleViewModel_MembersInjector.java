/*
 * Dagger members injector that sets ModuleViewModel's service field. injectMembers takes the
 * service from its provider, while the static injectService takes one the caller passes.
 */
package com.cyrovio.ui.module.list;

import com.cyrovio.data.service.module.ModuleService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModuleViewModel_MembersInjector implements MembersInjector<ModuleViewModel> {
  private final Provider<ModuleService> serviceProvider;

  public ModuleViewModel_MembersInjector(Provider<ModuleService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ModuleViewModel> create(Provider<ModuleService> serviceProvider) {
    return new ModuleViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ModuleViewModel instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ModuleViewModel instance, ModuleService service) {
    // Direct field write, which needs the field to stay visible within the package.
    instance.service = service;
  }
}
