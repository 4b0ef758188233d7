/*
 * Dagger factory for RegionViewModel: each get() builds a new instance and sets its regionService
 * field from the provider before returning it, so loadRegionList can use the service right away.
 * newRegionViewModel builds one without that field set.
 */
package com.cyrovio.ui.region;

import com.cyrovio.data.service.region.RegionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionViewModel_Factory implements Factory<RegionViewModel> {

    private final Provider<RegionService> regionServiceProvider;

    public RegionViewModel_Factory(Provider<RegionService> regionServiceProvider) {
        this.regionServiceProvider = regionServiceProvider;
    }

    @Override
    public RegionViewModel get() {
        RegionViewModel instance = new RegionViewModel();
        RegionViewModel_MembersInjector.injectRegionService(instance, regionServiceProvider.get());
        return instance;
    }

    public static RegionViewModel_Factory create(Provider<RegionService> regionServiceProvider) {
        return new RegionViewModel_Factory(regionServiceProvider);
    }

    public static RegionViewModel newRegionViewModel() {
        return new RegionViewModel();
    }
}
