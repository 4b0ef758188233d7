/*
 * Holds the main screen's logout logic: logout subscribes to LogoutService.logout through a
 * SingleLoadingObserver bound to this view model, and on success publishes a LOGOUT navigation
 * action for the activity.
 */
package com.cyrovio.ui.main;

import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.base.reactivex.SingleLoadingObserver;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.data.service.logout.LogoutService;

import javax.inject.Inject;

public class MainViewModel extends BaseViewModel {

  @Inject
  LogoutService logoutService;

  @Inject
  public MainViewModel() {
  }

  public void logout() {
    logoutService.logout().subscribe(new SingleLoadingObserver<Boolean>(this) {
      @Override
      public void onSuccess(Boolean result) {
        super.onSuccess(result);
        // Runs on any success, whether the returned result is true or false.
        setNavigate(Navigate.create(ActionEnum.LOGOUT));
      }
    });
  }

}
