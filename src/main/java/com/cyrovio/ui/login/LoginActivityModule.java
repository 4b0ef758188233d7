/*
 * Supplies the LoginViewModel that LoginActivity receives by passing the activity and the injected
 * instance to ViewModelUtil.provider and requesting LoginViewModel.class from the result.
 */
package com.cyrovio.ui.login;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.activity.ActivityModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginActivityModule implements ActivityModule<LoginActivity,LoginViewModel> {

    @Lifecycle
    @Provides
    @Override
    public LoginViewModel provideViewModel(LoginActivity activity, LoginViewModel mainViewModel) {
        return ViewModelUtil.provider(activity, mainViewModel).get(LoginViewModel.class);
    }

}
