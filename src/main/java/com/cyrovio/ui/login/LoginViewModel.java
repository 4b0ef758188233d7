/*
 * Drives registration, password reset and login. Each action calls LoginService; on success it
 * either publishes a navigation action through setNavigate or starts the SMS resend countdown. The
 * phone number and SMS code are kept in fields between steps, so the two-step flow only works when
 * one instance serves both the code step and the password step. Countdown progress reaches the UI
 * as one mutable CountDown object, republished through liveCount after every change.
 */
package com.cyrovio.ui.login;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.base.reactivex.SingleLoadingObserver;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.base.viewmodel.RxCountDown;
import com.cyrovio.data.api.rsp.bean.SignInBean;
import com.cyrovio.data.model.CountDown;
import com.cyrovio.data.service.login.LoginService;
import com.cyrovio.utils.CommonUtils;

import javax.inject.Inject;

public class LoginViewModel extends BaseViewModel {
  /**
   * LoginViewModel_MembersInjector assigns this after construction, so it is still null inside the
   * constructor.
   */
  @Inject LoginService service;

  private static final int COUNT_DOWN_MAX = 60;
  /**
   * getCodeForSignIn, getCodeForPassword and setPhoneNumAndSmsCode all overwrite this; the
   * one-argument signIn and resetPassword read it.
   */
  private String phoneNum;
  /**
   * Only setPhoneNumAndSmsCode sets this, so it is null until the SMS step finishes.
   */
  private String code;

  private MutableLiveData<CountDown> liveCount = new MutableLiveData<>();
  private CountDown countDown = new CountDown();
  private RxCountDown rxCountDown;

  @Inject public LoginViewModel() {
    // Publishes the initial, not-yet-started countdown so observers get a value at once.
    liveCount.setValue(countDown);
    rxCountDown = new RxCountDown(COUNT_DOWN_MAX);
  }

  /**
   * 登录
   */
  public void login(String name, String pwd) {
    service.login(name, pwd)
        .subscribe(new SingleLoadingObserver<Boolean>(this) {
          @Override
          public void onSuccess(Boolean aBoolean) {
            super.onSuccess(aBoolean);
            // Navigation is published only on success; what happens on failure is left to
            // SingleLoadingObserver.
            setNavigate(Navigate.create(ActionEnum.MAIN));
          }
        });
  }

  /**
   * 注册
   */
  public void getCodeForSignIn(String phoneNum) {
    this.phoneNum = phoneNum;
    service.sendSmsForSignIn(phoneNum)
        .subscribe(new SingleLoadingObserver<String>(this) {
          @Override
          public void onSuccess(String result) {
            super.onSuccess(result);
            startCountDown();
          }
        });
  }

  /**
   * 修改密碼
   */
  public void getCodeForPassword(String phoneNum) {
    this.phoneNum = phoneNum;
    service.sendSmsForPwd(phoneNum)
        .subscribe(new SingleLoadingObserver<String>(this) {
          @Override
          public void onSuccess(String result) {
            super.onSuccess(result);
            startCountDown();
          }
        });
  }

  /**
   * 注册
   */
  public void signIn(String domain) {
    // Reads the stored number and code, so setPhoneNumAndSmsCode must have run first or both are
    // null.
    signIn(phoneNum, code, domain);
  }

  /**
   * 注册
   */
  public void signIn(String phoneNum, String code, String domain) {
    service.signIn(phoneNum, code, domain)
        .subscribe(new SingleLoadingObserver<SignInBean>(this) {
          @Override
          public void onSuccess(SignInBean signInBean) {
            super.onSuccess(signInBean);
            setNavigate(Navigate.create(ActionEnum.SIGN_IN_OK));
          }
        });
  }

  /**
   * 重置密码
   */
  public void resetPassword(String newPwd) {
    resetPassword(phoneNum, code, newPwd);
  }

  public void resetPassword(String phoneNum, String code, String newPwd) {
    service.resetPwd(phoneNum, code, newPwd)
        .subscribe(new SingleLoadingObserver<String>(this) {
          @Override
          public void onSuccess(String s) {
            super.onSuccess(s);
            setNavigate(Navigate.create(ActionEnum.RESET_PWD_OK));
          }
        });
  }

  /**
   * 倒计时
   */
  private void startCountDown() {
    // Resets to 60 before subscribing, so the first published value shows the full count.
    countDown.setCount(COUNT_DOWN_MAX);
    countDown.start();
    liveCount.setValue(countDown);

    // Each tick writes the remaining count into the same object and republishes it; the tick with
    // 0 also marks it ended.
    addDisposable(rxCountDown.subscribe(integer -> {
      countDown.setCount(integer);
      if (integer == 0) {
        countDown.end();
      }
      liveCount.setValue(countDown);
    }, throwable -> {
    }, () -> {
    }));
  }

  public void setPhoneNumAndSmsCode(String phoneNum, String code) {
    this.phoneNum = phoneNum;
    this.code = code;
  }

  public LiveData<CountDown> getCountDown() {
    return liveCount;
  }

  /**
   * Checks in order: null or empty email, then an email CommonUtils rejects, then a null or empty
   * password. A password of a single space passes, because it is not trimmed.
   */
  public boolean isEmailAndPasswordValid(String email, String password) {
    if (email == null || email.isEmpty()) {
      return false;
    }
    if (!CommonUtils.isEmailValid(email)) {
      return false;
    }
    return password != null && !password.isEmpty();
  }
}
