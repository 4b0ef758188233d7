/*
 * Dagger module that gives ChartFragment its ChartViewModel. The injected instance is passed to
 * ViewModelUtil.provider together with the fragment, and the object returned by that provider's
 * get is what the fragment receives.
 */
package com.cyrovio.ui.home.chart;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Provides;

@dagger.Module
public class ChartFragmentModule implements FragmentModule<ChartFragment, ChartViewModel> {

    @Override
    @Provides
    @Lifecycle
    public ChartViewModel provideViewModel(ChartFragment fragment, ChartViewModel viewModel) {
        return ViewModelUtil.provider(fragment, viewModel).get(ChartViewModel.class);
    }
}
