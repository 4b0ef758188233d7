/*
 * Provides DetailsFragment's view model with the hosting activity, not the fragment, as owner: the
 * same owner and class DetailsActivityModule passes to ViewModelUtil.
 */
package com.cyrovio.ui.module.detail;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

@Module
public class DetailsFragmentModule implements FragmentModule<DetailsFragment, DetailsViewModel> {
    @Provides
    @Lifecycle
    @Override
    public DetailsViewModel provideViewModel(DetailsFragment fragment, DetailsViewModel viewModel) {
        return ViewModelUtil
                .provider(fragment.getActivity(), viewModel)
                .get(DetailsViewModel.class);
    }
}
