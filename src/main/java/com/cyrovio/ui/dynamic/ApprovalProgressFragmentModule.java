/*
 * Supplies the DynamicViewModel for ApprovalProgressFragment. It passes the fragment's host
 * activity and the injected instance to ViewModelUtil and returns the DynamicViewModel obtained
 * from that provider.
 */
package com.cyrovio.ui.dynamic;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

@Module
public class ApprovalProgressFragmentModule implements FragmentModule<ApprovalProgressFragment, DynamicViewModel> {
    @Override
    @Provides
    @Lifecycle
    public DynamicViewModel provideViewModel(ApprovalProgressFragment fragment, DynamicViewModel viewModel) {
        // getActivity() is null until the fragment is attached, so this must run after attachment.
        return ViewModelUtil.provider(fragment.getActivity(), viewModel).get(DynamicViewModel.class);
    }
}
