/*
 * First registration step. It validates the phone number and asks LoginViewModel for an SMS code
 * of the kind the host's isSignIn selects. On Next, it stores the number and the typed code in the
 * view model, then tells the host to advance. The host Callback is fetched once in onCreate and
 * shared by both click handlers.
 */
package com.cyrovio.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentSmsBinding;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.base.fragment.FragmentUtil;
import com.cyrovio.utils.ToastUtil;
import com.cyrovio.utils.ToolUtil;
import com.belneza.TimeSelector.Utils.TextUtil;

public class SmsCodeFragment extends BindingVMFragment<FragmentSmsBinding, LoginViewModel> implements SmsPresenter {

  public interface Callback{
    boolean isSignIn();
    void onNextStep();
  }

  private Callback callback;

  @Override
  protected void performViewModelBinding() {
    super.performViewModelBinding();
    viewBinding.setPresenter(this);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both click handlers use this cached value, so it must be set before any click arrives.
    callback = FragmentUtil.getCallback(this, Callback.class);
  }

  @Override
  protected int layoutRes() {
    return R.layout.fragment_sms;
  }

  @Override
  public void onSmsCodeClick() {
    String phoneNum = viewBinding.userName.getText().toString();
    if (!ToolUtil.PatternMatcher.isMobileNumber(phoneNum)) {
      ToastUtil.showToast(R.string.input_phone_hint);
      return;
    }
    // The host's isSignIn picks the sign-in or the password-reset SMS endpoint.
    if (callback.isSignIn()) {
      getViewModel().getCodeForSignIn(phoneNum);
    } else {
      getViewModel().getCodeForPassword(phoneNum);
    }
  }

  @Override
  public void onNextClick() {
    String phoneNum = viewBinding.userName.getText().toString();
    // Checked again because the field may have been edited since the code was sent. The number
    // stored below replaces the one getCodeFor* kept.
    if (!ToolUtil.PatternMatcher.isMobileNumber(phoneNum)) {
      ToastUtil.showToast(R.string.input_phone_hint);
      return;
    }
    String smsCode = viewBinding.smsCode.getText().toString().trim();
    if (TextUtil.isEmpty(smsCode)) {
      ToastUtil.showToast(R.string.input_sms_code_hint);
      return;
    }
    // Must come before onNextStep, because the password step's signIn or resetPassword reads these
    // stored values.
    getViewModel().setPhoneNumAndSmsCode(phoneNum, smsCode);
    callback.onNextStep();
  }
}
