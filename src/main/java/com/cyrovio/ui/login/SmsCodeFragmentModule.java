/*
 * Supplies SmsCodeFragment's LoginViewModel by looking it up against the hosting activity rather
 * than the fragment, so the code step shares state with the password step.
 */
package com.cyrovio.ui.login;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.fragment.FragmentModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

@Module
public class SmsCodeFragmentModule implements FragmentModule<SmsCodeFragment, LoginViewModel> {
  @Provides
  @Lifecycle
  @Override
  public LoginViewModel provideViewModel(SmsCodeFragment fragment, LoginViewModel viewModel) {
    return ViewModelUtil.provider(fragment.getActivity(), viewModel).get(LoginViewModel.class);
  }
}
