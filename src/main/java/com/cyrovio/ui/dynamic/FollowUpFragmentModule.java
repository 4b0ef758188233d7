/*
 * Resolves the follow-up page's view model through ViewModelUtil keyed to the hosting activity, as
 * DynamicActivityModule does. It therefore needs the fragment attached when it is called.
 */
package com.cyrovio.ui.dynamic;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Provides;

@dagger.Module
public class FollowUpFragmentModule implements FragmentModule<FollowUpFragment, DynamicViewModel> {
    @Provides
    @Lifecycle
    @Override
    public DynamicViewModel provideViewModel(FollowUpFragment fragment, DynamicViewModel viewModel) {
        return ViewModelUtil.provider(fragment.getActivity(), viewModel).get(DynamicViewModel.class);
    }
}
