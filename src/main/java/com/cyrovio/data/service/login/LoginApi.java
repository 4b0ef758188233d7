/*
 * Declares the login, SMS code, password reset and sign-in calls as Retrofit POSTs to one shared
 * appinter/inter path, so the request body chooses the operation; login and sign-in answer with
 * bean objects, the SMS and reset calls with a plain string.
 */
package com.cyrovio.data.service.login;

import com.cyrovio.data.api.req.system.ForgetPwdReq;
import com.cyrovio.data.api.req.system.LoginReq;
import com.cyrovio.data.api.req.system.SignInReq;
import com.cyrovio.data.api.req.system.SmsCodeReq;
import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.data.api.rsp.bean.LoginBean;
import com.cyrovio.data.api.rsp.bean.SignInBean;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {

    @POST("appinter/inter")
    Single<QcResponse<LoginBean>> login(@Body LoginReq request);

    @POST("appinter/inter")
    Single<QcResponse<String>> sendSms(@Body SmsCodeReq request);

    @POST("appinter/inter")
    Single<QcResponse<String>> resetPassword(@Body ForgetPwdReq request);

    @POST("appinter/inter")
    Single<QcResponse<SignInBean>> signIn(@Body SignInReq request);
}
