/*
 * Runs the logout request and turns its success into a LOGOUT navigate event, which
 * SettingFragment answers by forcing the login screen.
 */
package com.cyrovio.ui.setting;

import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.base.reactivex.SingleLoadingObserver;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.data.service.logout.LogoutService;

import javax.inject.Inject;

public class SettingViewModel extends BaseViewModel {

    @Inject
    LogoutService logoutService;

    @Inject
    public SettingViewModel() {
    }

    public void logout(){
        // The observer is given this view model, and super.onSuccess runs before the event is
        // posted. On failure this code posts no LOGOUT event.
        logoutService.logout().subscribe(new SingleLoadingObserver<Boolean>(this) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);
                setNavigate(Navigate.create(ActionEnum.LOGOUT));
            }
        });
    }
}
