/*
 * Defines the account flows: sending SMS codes for password reset or sign-in, resetting the
 * password, password login and sign-in with a code; each returns one reactive result.
 */
package com.cyrovio.data.service.login;

import com.cyrovio.data.api.rsp.bean.SignInBean;

import io.reactivex.Single;

public interface LoginService {

    /**
     * 发送短信
     */
    Single<String> sendSmsForPwd(String phone);

    /**
     * 忘记密码
     */
    Single<String> resetPwd(String phone, String verifyCode, String password);

    /**
     * 登录
     */
    Single<Boolean> login(String userName, String password);

    /**
     * 发送短信
     */
    Single<String> sendSmsForSignIn(String phone);

    /**
     * 登录
     */
    Single<SignInBean> signIn(String phone, String verifyCode, String password);
}
