package com.cyrovio.ui.module.list;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.activity.ActivityModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

/**
 * Stores the ModuleViewModel in the activity, where the list fragment and the filter sheet find
 * the same instance.
 */
@Module
public class ModuleListActivityModule implements ActivityModule<ModuleListActivity, ModuleViewModel> {

    @Lifecycle
    @Provides
    @Override
    public ModuleViewModel provideViewModel(ModuleListActivity activity, ModuleViewModel viewModel) {
        return ViewModelUtil.provider(activity, viewModel).get(ModuleViewModel.class);
    }
}
