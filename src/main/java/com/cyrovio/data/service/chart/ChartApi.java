/*
 * Retrofit declarations for chart commands. All three POST a ChartReq to the same appinter/inter
 * path, so the command carried in the body decides which operation runs. The service also uses
 * checkedChart for the unchecked list.
 */
package com.cyrovio.data.service.chart;

import com.cyrovio.data.api.req.system.ChartReq;
import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.data.api.rsp.model.chart.ChartData;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChartApi {

    @POST("appinter/inter")
    Single<QcResponse<List<ChartData>>> checkedChart(@Body ChartReq commandRequest);

    @POST("appinter/inter")
    Single<QcResponse<String>> checkingChart(@Body ChartReq commandRequest);

    @POST("appinter/inter")
    Single<QcResponse<String>> cancelCheckedChart(@Body ChartReq commandRequest);

}
