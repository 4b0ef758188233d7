/*
 * Shows the login form prefilled with the user name and password stored in IdentityHandler, checks
 * the input locally and hands valid credentials to LoginViewModel.login. The activity is its own
 * LoginPresenter, set on the binding, and opens MainActivity when the view model navigates with
 * MAIN. The register and forgot-password actions open SigninActivity and ForgetActivity.
 */
package com.cyrovio.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ActivityLoginBinding;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.data.handler.IdentityHandler;
import com.cyrovio.ui.base.activity.DaggerVMActivity;
import com.cyrovio.ui.main.MainActivity;
import com.cyrovio.utils.ToastUtil;
import com.cyrovio.utils.ToolUtil;

import javax.inject.Inject;

public class LoginActivity extends DaggerVMActivity<ActivityLoginBinding, LoginViewModel> implements
        LoginPresenter {
    @Inject
    IdentityHandler identityHandler;

    /**
     * Replaces the calling activity with the login screen by finishing the caller after the start.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void openLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity in the
        // task before the caller is finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void forceOpen(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is required when starting from a non-activity context, and CLEAR_TASK drops the
        // existing task so login becomes its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resizes the window when the soft keyboard shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        viewBinding.userName.setText(identityHandler.getUserName());
        viewBinding.password.setText(identityHandler.getPwd());
    }

    @Override
    protected void performViewModelBinding() {
        super.performViewModelBinding();
        viewBinding.setPresenter(this);
    }

    @Override
    public void login() {
        String userName = viewBinding.userName.getText().toString();
        String pwd = viewBinding.password.getText().toString();

        // A user name passes if ToolUtil's patterns accept it as either an email address or a
        // mobile number.
        if (!ToolUtil.PatternMatcher.isEmail(userName) && !ToolUtil.PatternMatcher.isMobileNumber(userName)) {
            ToastUtil.showToast(R.string.login_username_hint);
            return;
        }
        // A password of only spaces is rejected, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(pwd.trim())) {
            ToastUtil.showToast(R.string.login_password_hint);
            return;
        }

        hideKeyboard();

        // login
        getViewModel().login(userName, pwd);
    }

    @Override
    protected void onNavigate(Navigate navigate) {
        super.onNavigate(navigate);
        switch (navigate.getAction()) {
            case MAIN:
                MainActivity.open(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void register() {
        startActivity(SigninActivity.class);
    }

    @Override
    public void forgetPwd() {
        startActivity(ForgetActivity.class);
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_login;
    }
}
