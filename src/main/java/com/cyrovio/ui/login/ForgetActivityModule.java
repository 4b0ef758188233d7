/*
 * Supplies the LoginViewModel used by ForgetActivity, so the recovery screen runs on the same view
 * model type as login.
 */
package com.cyrovio.ui.login;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.activity.ActivityModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Module;
import dagger.Provides;

@Module
public class ForgetActivityModule implements ActivityModule<ForgetActivity, LoginViewModel> {

    @Provides
    @Lifecycle
    @Override
    public LoginViewModel provideViewModel(ForgetActivity forgetActivity, LoginViewModel provideViewModel) {
        // Passes the activity and the injected instance to ViewModelUtil.provider and returns what
        // that yields for LoginViewModel.class.
        return ViewModelUtil.provider(forgetActivity, provideViewModel).get(LoginViewModel.class);
    }

}
