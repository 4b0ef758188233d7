/*
 * Supplies SigninActivity's LoginViewModel through ViewModelUtil keyed on the activity itself, the
 * same key the fragment modules get from getActivity().
 */
package com.cyrovio.ui.login;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.activity.ActivityModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

@Module
public class SignInActivityModule implements ActivityModule<SigninActivity, LoginViewModel> {

  @Provides
  @Lifecycle
  @Override
  public LoginViewModel provideViewModel(SigninActivity activity, LoginViewModel viewModel) {
    return ViewModelUtil.provider(activity, viewModel).get(LoginViewModel.class);
  }

}
