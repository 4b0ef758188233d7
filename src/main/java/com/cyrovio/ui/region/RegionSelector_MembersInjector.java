/*
 * Injects what RegionSelector gets through DaggerFragment: each injectMembers call takes a
 * DispatchingAndroidInjector for child fragments from its provider and passes it to
 * DaggerFragment's injector. create wraps a provider in a new injector.
 */
package com.cyrovio.ui.region;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RegionSelector_MembersInjector implements MembersInjector<RegionSelector> {

    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    public RegionSelector_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    @Override
    public void injectMembers(RegionSelector instance) {
        // This injector is what lets child fragments, such as the RegionFragment tiers, be
        // injected through this fragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
                instance, childFragmentInjectorProvider.get());
    }

    public static MembersInjector<RegionSelector> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        return new RegionSelector_MembersInjector(childFragmentInjectorProvider);
    }
}
