/*
 * Runs the account flows against LoginApi, and for login stores the outcome in several holders.
 * Each method builds a request, unwraps the QcResponse with SingleMap keyed by the request
 * command, and passes the chain to scheduler. Both SMS methods share the private sendSms. Login
 * also hands the raw response to LegacyWrapper, saves credentials, preferences, menus and app
 * state, then ends with the root region load. For that reason, menuHandler, regionService and
 * identityHandler must be injected first.
 */
package com.cyrovio.data.service.login;

import com.orhanobut.logger.Logger;
import com.cyrovio.CyrovioApp;
import com.cyrovio.data.api.req.system.ForgetPwdReq;
import com.cyrovio.data.api.req.system.LoginReq;
import com.cyrovio.data.api.req.system.SignInReq;
import com.cyrovio.data.api.req.system.SmsCodeReq;
import com.cyrovio.data.api.rsp.bean.SignInBean;
import com.cyrovio.data.handler.IdentityHandler;
import com.cyrovio.data.handler.MenuHandler;
import com.cyrovio.data.local.Prefs;
import com.cyrovio.data.service.region.RegionService;
import com.cyrovio.reactivex.SingleMap;
import com.cyrovio.retrofit2.RetrofitService;
import com.cyrovio.utils.GsonUtil;
import com.belneza.LegacyWrapper;

import io.reactivex.Single;

import javax.inject.Inject;

public class LoginServiceImpl extends RetrofitService<LoginApi> implements LoginService {

    @Inject
    MenuHandler menuHandler;

    @Inject
    RegionService regionService;

    @Inject
    IdentityHandler identityHandler;

    @Inject
    public LoginServiceImpl() {
    }

    @Override
    protected Class<LoginApi> apiClass() {
        return LoginApi.class;
    }

    @Override
    public Single<Boolean> login(String username, String password) {
        LoginReq request;
        return scheduler(api.login(request = new LoginReq(username, password))
                .map(loginBeanQcResponse -> {
                    // Receives the whole response serialized by GsonUtil, before SingleMap
                    // extracts the LoginBean, and the response passes on unchanged.
                    LegacyWrapper.handleLoginRsp(CyrovioApp.CONTEXT, GsonUtil.marshal(loginBeanQcResponse));
                    return loginBeanQcResponse;
                })
                .map(SingleMap.create(request.getCommand()))
                .flatMap(loginBean -> {
                    // Runs in order: saved credentials, preferences, menus, then in-memory app
                    // state; the session ID is kept in both Prefs and CyrovioApp. Login succeeds
                    // only once the root regions have loaded.
                    identityHandler.saveIdentity(username, password);
                    Prefs.setUserInfo(loginBean.getUserInfo());
                    Prefs.setSessionId(loginBean.getSessionId());
                    menuHandler.handle(loginBean.getMenus());
                    CyrovioApp.setUserInfo(loginBean.getUserInfo());
                    CyrovioApp.setUserId(loginBean.getUserInfo().getUserId());
                    CyrovioApp.setSessionId(loginBean.getSessionId());
                    // The Boolean from the region load becomes the login result, so a failure here
                    // fails the login after all the state above is already stored.
                    return regionService.loadRootRegions();
                }));
    }

    @Override
    public Single<String> sendSmsForPwd(String phone) {
        return sendSms(SmsCodeReq.fromForget(phone));
    }

    /**
     * 发送验证码
     */
    @Override
    public Single<String> sendSmsForSignIn(String phone) {
        return sendSms(SmsCodeReq.fromSignIn(phone));
    }

    /**
     * The request type is appended to the command for SingleMap, so forget and sign-in sends use
     * different keys; a NullPointerException counts as success with the value ok, and other errors
     * are wrapped with the original as cause.
     */
    private Single<String> sendSms(SmsCodeReq request) {
        return scheduler(api.sendSms(request)
                .map(SingleMap.create(request.getCommand() + "_" + request.type))
                .onErrorResumeNext(throwable -> {
                    if (!(throwable instanceof NullPointerException)) {
                        return Single.error(new Exception(throwable));
                    }
                    Logger.e(request.getCommand() + "===" + throwable.getMessage());
                    return Single.just("ok");
                }));
    }

    @Override
    public Single<String> resetPwd(String phone, String verifyCode, String password) {
        ForgetPwdReq request;
        // No error recovery here or in signIn: any failure, including a NullPointerException,
        // reaches the caller.
        return scheduler(api.resetPassword(request = new ForgetPwdReq(phone, verifyCode, password))
                .map(SingleMap.create(request.getCommand())));
    }

    @Override
    public Single<SignInBean> signIn(String phone, String verifyCode, String password) {
        SignInReq request;
        return scheduler(api.signIn(request = new SignInReq(phone, verifyCode, password))
                .map(SingleMap.create(request.getCommand())));
    }
}
