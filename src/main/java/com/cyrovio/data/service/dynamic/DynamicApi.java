/*
 * Declares three Retrofit POST calls that all go to the same appinter/inter path, so the request
 * body object decides which operation runs; each reply arrives as a QcResponse wrapping raw Gson
 * JSON.
 */
package com.cyrovio.data.service.dynamic;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyrovio.data.api.req.system.ApprovalReq;
import com.cyrovio.data.api.req.system.FieldHistoryReq;
import com.cyrovio.data.api.req.system.TimerShaftReq;
import com.cyrovio.data.api.rsp.QcResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DynamicApi {
    @POST("appinter/inter")
    Single<QcResponse<JsonObject>> loadHistory(@Body FieldHistoryReq request);

    @POST("appinter/inter")
    Single<QcResponse<JsonObject>> loadTimeShaft(@Body TimerShaftReq request);

    @POST("appinter/inter")
    Single<QcResponse<JsonArray>> loadApprovalProgress(@Body ApprovalReq request);
}
