/*
 * Binds the fragment's @Lifecycle SettingViewModel to what ViewModelUtil.provider returns for this
 * fragment and the injected instance, looked up by the SettingViewModel class.
 */
package com.cyrovio.ui.setting;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Provides;

@dagger.Module
public class SettingFragmentModule implements FragmentModule<SettingFragment, SettingViewModel> {
    @Provides
    @Lifecycle
    @Override
    public SettingViewModel provideViewModel(SettingFragment fragment, SettingViewModel viewModel) {
        return ViewModelUtil.provider(fragment, viewModel).get(SettingViewModel.class);
    }
}
