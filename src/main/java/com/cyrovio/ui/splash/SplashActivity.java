/*
 * Start screen. onCreate asks SplashViewModel to begin its delayed check, and the navigate event
 * that follows opens MainActivity or LoginActivity in onNavigate.
 */
package com.cyrovio.ui.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ActivitySplashBinding;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.ui.base.activity.DaggerVMActivity;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.main.MainActivity;

public class SplashActivity extends DaggerVMActivity<ActivitySplashBinding,SplashViewModel> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each onCreate call starts another timer, including one after the activity is recreated.
        getViewModel().startNavigator();

    }

    @Override
    protected void onNavigate(Navigate navigate) {
        super.onNavigate(navigate);
        // Only MAIN and LOGIN are handled; any other action does nothing beyond the base handling.
        switch (navigate.getAction()){
            case MAIN:
                MainActivity.open(this);
                break;
            case LOGIN:
                LoginActivity.open(this);
                break;
        }

    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_splash;
    }
}
