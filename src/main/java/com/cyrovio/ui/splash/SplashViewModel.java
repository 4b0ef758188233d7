/*
 * Waits a fixed delay, then chooses login or main navigation from the user info captured when this
 * view model was created. It posts the choice as a navigate event for SplashActivity.
 */
package com.cyrovio.ui.splash;

import android.text.TextUtils;

import com.cyrovio.CyrovioApp;
import com.cyrovio.base.reactivex.SingleDataObserver;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.data.model.UserInfo;
import com.cyrovio.reactivex.RxUtil;
import com.cyrovio.ui.NavigateUtil;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashViewModel extends BaseViewModel {

    /**
     * Delay in milliseconds before navigating; 1000 keeps the splash visible for about one second.
     */
    private long STAY_TIME = 1000;

    /**
     * Captured once at construction; startNavigator uses this reference rather than asking
     * CyrovioApp again.
     */
    private UserInfo userInfo = CyrovioApp.getUserInfo();

    @Inject
    public SplashViewModel() {}

    public void startNavigator(){

        RxUtil.SCHEDULER(Single.timer(STAY_TIME, TimeUnit.MILLISECONDS)).subscribe(new SingleDataObserver<Long>(this) {
            @Override
            public void onSuccess(Long aLong) {
                super.onSuccess(aLong);
                // TextUtils.isEmpty treats a null id and a zero-length id alike. So a UserInfo
                // without a usable id goes to login, just as a missing UserInfo does.
                if(userInfo == null || TextUtils.isEmpty(userInfo.getUserId())){
                    setNavigate(NavigateUtil.login());
                }else {
                    setNavigate(NavigateUtil.main());
                }
            }
        });
    }
}
