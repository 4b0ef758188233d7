/*
 * Dagger module that supplies the DetailsViewModel for RelatedModuleLoaderFragment under the
 * Lifecycle qualifier.
 */
package com.cyrovio.ui.module.related;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;
import com.cyrovio.ui.module.detail.DetailsViewModel;

import dagger.Provides;

@dagger.Module
public class RelatedModuleLoaderFragmentModule implements FragmentModule<RelatedModuleLoaderFragment, DetailsViewModel> {
    @Provides
    @Lifecycle
    @Override
    public DetailsViewModel provideViewModel(RelatedModuleLoaderFragment fragment, DetailsViewModel viewModel) {
        // The injected instance is passed to ViewModelUtil.provider together with the fragment,
        // and the DetailsViewModel it yields is returned.
        return ViewModelUtil.provider(fragment, viewModel)
                .get(DetailsViewModel.class);
    }
}
