/*
 * Supplies PwdFragment's LoginViewModel by looking it up against the hosting activity rather than
 * the fragment. This is the same key the activity and the SMS step use.
 */
package com.cyrovio.ui.login;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

@Module
public class PwdFragmentModule implements FragmentModule<PwdFragment, LoginViewModel> {
  @Provides
  @Lifecycle
  @Override
  public LoginViewModel provideViewModel(PwdFragment fragment, LoginViewModel viewModel) {
    return ViewModelUtil.provider(fragment.getActivity(), viewModel).get(LoginViewModel.class);
  }
}
