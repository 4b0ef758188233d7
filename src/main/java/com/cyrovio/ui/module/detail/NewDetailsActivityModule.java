/*
 * Dagger module binding the @Lifecycle-qualified DetailsViewModel for NewDetailsActivity. It
 * passes the activity and an injected instance to ViewModelUtil.provider, then fetches
 * DetailsViewModel.class from the result.
 */
package com.cyrovio.ui.module.detail;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.activity.ActivityModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Provides;

@dagger.Module
public class NewDetailsActivityModule implements ActivityModule<NewDetailsActivity,DetailsViewModel> {

    @Override
    @Provides
    @Lifecycle
    public DetailsViewModel provideViewModel(NewDetailsActivity activity, DetailsViewModel viewModel) {
        return ViewModelUtil.provider(activity,viewModel).get(DetailsViewModel.class);
    }
}
