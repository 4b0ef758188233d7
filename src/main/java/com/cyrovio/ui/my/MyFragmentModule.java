/*
 * Supplies MyFragment's view model under the @Lifecycle qualifier: the injected MyViewModel and
 * the fragment go to ViewModelUtil.provider, and get(MyViewModel.class) on that provider is what
 * is returned.
 */
package com.cyrovio.ui.my;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Provides;

@dagger.Module
public class MyFragmentModule implements FragmentModule<MyFragment, MyViewModel> {

    @Override
    @Provides
    @Lifecycle
    public MyViewModel provideViewModel(MyFragment fragment, MyViewModel viewModel) {
        return ViewModelUtil.provider(fragment, viewModel).get(MyViewModel.class);
    }
}
