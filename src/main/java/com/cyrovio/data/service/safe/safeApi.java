/*
 * Retrofit declarations for three settings requests. Each posts its request object as the body and
 * gets a QcResponse back: a PwdBean payload for the password call and Strings for the other two.
 */
package com.cyrovio.data.service.safe;

import com.cyrovio.data.api.req.system.SetEmailReq;
import com.cyrovio.data.api.req.system.SetPhoneNumReq;
import com.cyrovio.data.api.req.system.SetPwdReq;
import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.data.api.rsp.bean.PwdBean;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface safeApi {
  // 修改用户邮箱
  @POST
  Single<QcResponse<String>> setEmail(@Body SetEmailReq req);

  // 设置登入密码
  @POST
  Single<QcResponse<PwdBean>> setPassword(@Body SetPwdReq req);

  // 设置手机
  @POST
  Single<QcResponse<String>> setPhone(@Body SetPhoneNumReq req);
}
