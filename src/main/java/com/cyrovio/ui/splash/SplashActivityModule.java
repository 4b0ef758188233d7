/*
 * Binds the splash screen's @Lifecycle SplashViewModel to what ViewModelUtil.provider returns for
 * the activity and the injected instance, looked up by the SplashViewModel class.
 */
package com.cyrovio.ui.splash;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.activity.ActivityModule;
import com.cyrovio.di.qualifier.Lifecycle;

import dagger.Provides;

@dagger.Module
public class SplashActivityModule implements ActivityModule<SplashActivity,SplashViewModel> {

    @Provides
    @Lifecycle
    @Override
    public SplashViewModel provideViewModel(SplashActivity activity, SplashViewModel viewModel) {
        return ViewModelUtil.provider(activity, viewModel).get(SplashViewModel.class);
    }
}
