/*
 * Dagger module that supplies ChartListActivity's ChartViewModel through ViewModelUtil with the
 * activity as owner, so the screen gets the instance held for that activity.
 */
package com.cyrovio.ui.home.chart;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.activity.ActivityModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

@Module
public class ChartListActivityModule implements ActivityModule<ChartListActivity, ChartViewModel> {

    @Lifecycle
    @Provides
    @Override
    public ChartViewModel provideViewModel(ChartListActivity activity, ChartViewModel viewModel) {
        return ViewModelUtil.provider(activity, viewModel).get(ChartViewModel.class);
    }
}
