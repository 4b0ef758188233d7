/*
 * Dagger module giving MessageFragment its view model: the injected instance goes to ViewModelUtil
 * with the fragment as owner, and whatever that lookup returns is provided under Lifecycle.
 */
package com.cyrovio.ui.message;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

@Module
public class MessageFragmentModule implements FragmentModule<MessageFragment, MessageViewModel> {
    @Provides
    @Lifecycle
    @Override
    public MessageViewModel provideViewModel(MessageFragment fragment, MessageViewModel viewModel) {
        return ViewModelUtil
                .provider(fragment, viewModel)
                .get(MessageViewModel.class);
    }
}
