/*
 * Hosts the two-step registration flow in one container: SmsCodeFragment first, then PwdFragment
 * once the code step calls onNextStep. It serves both fragments' Callback interfaces and sends the
 * final password to LoginViewModel. When the view model publishes SIGN_IN_OK or RESET_PWD_OK, it
 * opens the login screen and shows a success toast.
 */
package com.cyrovio.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.cyrovio.android.databinding.FragmentContainerBinding;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.legacy.R;
import com.cyrovio.ui.base.activity.DaggerVMActivity;
import com.cyrovio.utils.ToastUtil;
import com.belneza.TimeSelector.Utils.TextUtil;

/**
 * 注册
 */
public class SigninActivity extends DaggerVMActivity<FragmentContainerBinding, LoginViewModel> implements
    SmsCodeFragment.Callback, PwdFragment.Callback {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 软键盘弹出时调整布局大小
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // The toolbar must be installed before getSupportActionBar is called here and in setup;
    // otherwise that call returns null.
    setSupportActionBar(viewBinding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setup();
    // Commits synchronously and adds no back-stack entry.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, new SmsCodeFragment())
        .commitNowAllowingStateLoss();
  }

  @Override public void onNextStep() {
    // No addToBackStack, so Back does not return to the SMS step.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, new PwdFragment())
        .commitNowAllowingStateLoss();
  }

  @Override public void onDone(String pwd) {
    if (isSignIn()) {
      getViewModel().signIn(pwd);
    } else {
      getViewModel().resetPassword(pwd);
    }
  }

  @Override protected void onNavigate(Navigate navigate) {
    super.onNavigate(navigate);
    // Stays empty for any other action, such as MAIN, so no toast is shown.
    String hint = "";
    switch (navigate.getAction()) {
      case SIGN_IN_OK:
        LoginActivity.openLogin(this);
        hint = getString(com.cyrovio.android.R.string.signin_success_hint);
        break;
      case RESET_PWD_OK:
        LoginActivity.openLogin(this);
        hint = getString(com.cyrovio.android.R.string.reset_pwd_success_hint);
        break;
    }
    if (!TextUtil.isEmpty(hint)) {
      ToastUtil.showToast(hint);
    }
  }

  protected void setup() {
    getSupportActionBar().setTitle(com.cyrovio.android.R.string.qc_register);
  }

  /**
   * Fixed to true, so onDone always takes the signIn branch and the SMS step always requests
   * sign-in codes.
   */
  @Override public boolean isSignIn() {
    return true;
  }

  @Override
  protected int layoutRes() {
    return com.cyrovio.android.R.layout.fragment_container;
  }
}
