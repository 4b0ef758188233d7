/*
 * Supplies RegionFragment's view model under the @Lifecycle qualifier: the injected
 * RegionViewModel and the fragment go to ViewModelUtil.provider, and get(RegionViewModel.class) on
 * that provider is returned.
 */
package com.cyrovio.ui.region;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Provides;

@dagger.Module
public class RegionFragmentModule implements FragmentModule<RegionFragment, RegionViewModel> {

    @Override
    @Provides
    @Lifecycle
    public RegionViewModel provideViewModel(RegionFragment fragment, RegionViewModel viewModel) {
        return ViewModelUtil.provider(fragment, viewModel).get(RegionViewModel.class);
    }
}
