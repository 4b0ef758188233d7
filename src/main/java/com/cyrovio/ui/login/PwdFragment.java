/*
 * Second registration step: reads the password field and, if it is not blank, hands it to the
 * host's Callback, which decides what to do with it.
 */
package com.cyrovio.ui.login;

import android.text.TextUtils;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentPwdBinding;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.base.fragment.FragmentUtil;
import com.cyrovio.utils.ToastUtil;

/**
 * 输入密码，第二步骤
 */
public class PwdFragment extends BindingVMFragment<FragmentPwdBinding, LoginViewModel> implements PwdPresenter {

  public interface Callback {
    void onDone(String pwd);
  }

  @Override
  protected void performViewModelBinding() {
    super.performViewModelBinding();
    // Sets this fragment as the binding's presenter, which is how the layout reaches onDoneClick.
    viewBinding.setPresenter(this);
  }

  @Override
  public void onDoneClick() {
    String pwd = viewBinding.password.getText().toString();
    // The blank check uses the trimmed text, but the untrimmed pwd is passed on, so " ab " arrives
    // with its spaces.
    if (TextUtils.isEmpty(pwd.trim())) {
      ToastUtil.showToast(R.string.login_password_hint);
      return;
    }
    Callback callback = FragmentUtil.getCallback(this, Callback.class);
    callback.onDone(pwd);
  }

  @Override protected int layoutRes() {
    return R.layout.fragment_pwd;
  }
}
