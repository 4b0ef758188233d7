/*
 * Provides FilterFragment's ModuleViewModel scoped to the fragment's activity, so the fragment
 * shares one instance with the other screens of that activity.
 */
package com.cyrovio.ui.module.list.filter;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;
import com.cyrovio.ui.module.list.ModuleViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class FilterFragmentModule implements FragmentModule<FilterFragment, ModuleViewModel> {

    @Provides
    @Lifecycle
    @Override
    public ModuleViewModel provideViewModel(FilterFragment fragment, ModuleViewModel viewModel) {
        // The injected viewModel feeds ViewModelUtil.provider on the activity, and get then
        // returns the activity-scoped ModuleViewModel.
        return ViewModelUtil.provider(fragment.getActivity(), viewModel).get(ModuleViewModel.class);
    }
}
