/*
 * Declares the single Retrofit call that posts a logout request body to the appinter/inter path
 * and returns the wrapped String response as a Single.
 */
package com.cyrovio.data.service.logout;

import com.cyrovio.data.api.req.system.LogoutReq;
import com.cyrovio.data.api.rsp.QcResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogoutApi {

	@POST("appinter/inter")
	Single<QcResponse<String>> logout(@Body LogoutReq logoutReq);

}
