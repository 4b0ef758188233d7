/*
 * Sets the regionService field of a RegionViewModel. injectMembers asks the Provider for the
 * service and passes it on, while the static injectRegionService does the write for callers that
 * already hold a service.
 */
package com.cyrovio.ui.region;

import com.cyrovio.data.service.region.RegionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionViewModel_MembersInjector
    implements MembersInjector<RegionViewModel> {
  /**
   * Queried once per injectMembers call, so each injected instance gets whatever this Provider
   * returns at that moment.
   */
  private final Provider<RegionService> regionServiceProvider;

  public RegionViewModel_MembersInjector(
      Provider<RegionService> regionServiceProvider) {
    this.regionServiceProvider = regionServiceProvider;
  }

  public static MembersInjector<RegionViewModel> create(
      Provider<RegionService> regionServiceProvider) {
    return new RegionViewModel_MembersInjector(regionServiceProvider);
  }

  @Override
  public void injectMembers(RegionViewModel instance) {
    injectRegionService(instance, regionServiceProvider.get());
  }

  public static void injectRegionService(
      RegionViewModel instance, RegionService regionService) {
    // Direct field write, which compiles only because this class shares RegionViewModel's package
    // and the field is not private.
    instance.regionService = regionService;
  }
}
