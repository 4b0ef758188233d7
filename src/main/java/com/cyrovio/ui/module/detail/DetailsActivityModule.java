/*
 * Provides DetailsActivity's view model: the injected DetailsViewModel goes to ViewModelUtil with
 * the activity as owner, and the instance returned is bound under Lifecycle.
 */
package com.cyrovio.ui.module.detail;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.activity.ActivityModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

@Module
public class DetailsActivityModule implements ActivityModule<DetailsActivity, DetailsViewModel> {
    @Provides
    @Lifecycle
    @Override
    public DetailsViewModel provideViewModel(DetailsActivity activity, DetailsViewModel viewModel) {
        return ViewModelUtil
                .provider(activity, viewModel)
                .get(DetailsViewModel.class);
    }
}
