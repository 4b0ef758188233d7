/*
 * Dagger factory for ModuleViewModel: get builds one with the no-argument constructor and sets its
 * service field through ModuleViewModel_MembersInjector. It returns a new instance on every call.
 */
package com.cyrovio.ui.module.list;

import com.cyrovio.data.service.module.ModuleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleViewModel_Factory implements Factory<ModuleViewModel> {
  private final Provider<ModuleService> serviceProvider;

  public ModuleViewModel_Factory(Provider<ModuleService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModuleViewModel get() {
    ModuleViewModel instance = newModuleViewModel();
    // The service must be in place before the first page load, since loadPageData calls it.
    ModuleViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static ModuleViewModel_Factory create(Provider<ModuleService> serviceProvider) {
    return new ModuleViewModel_Factory(serviceProvider);
  }

  public static ModuleViewModel newModuleViewModel() {
    return new ModuleViewModel();
  }
}
