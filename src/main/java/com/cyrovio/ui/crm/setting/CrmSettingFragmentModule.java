/*
 * Dagger module that provides the fragment's view model under the Lifecycle qualifier. It returns
 * what ViewModelUtil.provider, given the fragment and the injected instance, yields for
 * CrmSettingViewModel.
 */
package com.cyrovio.ui.crm.setting;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Provides;

@dagger.Module
public class CrmSettingFragmentModule implements FragmentModule<CrmSettingFragment, CrmSettingViewModel> {


    @Override
    @Provides
    @Lifecycle
    public CrmSettingViewModel provideViewModel(CrmSettingFragment fragment, CrmSettingViewModel viewModel) {
        return ViewModelUtil.provider(fragment, viewModel).get(CrmSettingViewModel.class);
    }

}
