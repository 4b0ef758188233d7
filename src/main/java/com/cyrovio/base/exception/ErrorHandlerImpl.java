/*
 * Turns errors into user toasts: service errors show their message or a formatted code, network
 * failures show fixed tips, HTTP errors show their status code, and any other throwable is only
 * printed. It returns true only for RxServiceException, so callers can tell service-level errors
 * from the rest. Code 1001 while a user id is set also logs out and reopens the login screen.
 */
package com.cyrovio.base.exception;

import android.content.Context;
import android.text.TextUtils;

import com.cyrovio.CyrovioApp;
import com.cyrovio.android.R;
import com.cyrovio.data.service.logout.LogoutService;
import com.cyrovio.reactivex.RxServiceException;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.HttpException;

@Singleton
public class ErrorHandlerImpl implements ErrorHandler {

    /**
     * Filled by ErrorHandlerImpl_MembersInjector after construction, and null until then.
     */
    @Inject
    LogoutService logoutService;

    @Inject
    public ErrorHandlerImpl() {
    }

    @Override
    public boolean handle(Context context, Throwable throwable) {
        if (throwable instanceof RxServiceException) {
            String msg = throwable.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(msg);
            } else {
                // A null or empty message falls back to the code, e.g. code 1001 is shown through
                // R.string.server_error_format.
                ToastUtil.showToast(String.format(context.getString(R.string.server_error_format), ((RxServiceException) throwable).getCode()));
            }
            //错误码 1001 且已登录时：注销并重新打开登录页
            if (((RxServiceException) throwable).getCode() == 1001 && CyrovioApp.USER_ID != null) {
                // The logout result is not awaited; the login screen opens right away.
                logoutService.logout().subscribe();
                LoginActivity.forceOpen(context);
            }
            return true;
        } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            ToastUtil.showToast(R.string.network_error_tips);
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtil.showToast(R.string.network_timeout_tips);
        } else if (throwable instanceof HttpException) {
            ToastUtil.showToast(String.format(context.getString(R.string.server_error_format), ((HttpException) throwable).code()));
        } else {
            throwable.printStackTrace();
        }
        // Every branch other than the service-error one ends here, including unrecognised
        // throwables.
        return false;
    }

}
