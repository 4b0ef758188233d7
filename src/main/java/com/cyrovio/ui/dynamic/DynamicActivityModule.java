/*
 * Supplies the activity's view model by routing the injected DynamicViewModel through
 * ViewModelUtil keyed to the activity, so what the activity receives is whatever that provider
 * returns for the activity and class.
 */
package com.cyrovio.ui.dynamic;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.activity.ActivityModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Provides;

@dagger.Module
public class DynamicActivityModule implements ActivityModule<DynamicActivity, DynamicViewModel> {
    @Provides
    @Lifecycle
    @Override
    public DynamicViewModel provideViewModel(DynamicActivity activity, DynamicViewModel viewModel) {
        return ViewModelUtil.provider(activity, viewModel).get(DynamicViewModel.class);
    }
}
