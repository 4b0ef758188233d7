package com.cyrovio.ui.module.list;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

@Module
public class ModuleListFragmentModule implements FragmentModule<ModuleListFragment, ModuleViewModel> {

    /**
     * Returns the ModuleViewModel kept by the fragment's activity, so the list shares it with the
     * activity's sort and filter controls.
     */
    @Provides
    @Lifecycle
    @Override
    public ModuleViewModel provideViewModel(ModuleListFragment fragment, ModuleViewModel viewModel) {
        return ViewModelUtil.provider(fragment.getActivity(), viewModel).get(ModuleViewModel.class);
    }
}
