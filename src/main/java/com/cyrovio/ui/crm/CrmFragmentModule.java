/*
 * Supplies the @Lifecycle CrmViewModel for CrmFragment: it passes the fragment and the injected
 * instance to ViewModelUtil.provider and returns whatever that provider's get gives for
 * CrmViewModel.
 */
package com.cyrovio.ui.crm;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Provides;

@dagger.Module
public class CrmFragmentModule implements FragmentModule<CrmFragment, CrmViewModel> {
    @Provides
    @Lifecycle
    @Override
    public CrmViewModel provideViewModel(CrmFragment fragment, CrmViewModel viewModel) {
        return ViewModelUtil.provider(fragment, viewModel).get(CrmViewModel.class);
    }
}
