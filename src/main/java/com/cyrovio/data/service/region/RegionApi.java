/*
 * Retrofit declaration for region lookup: one POST to appinter/inter sends a RegionDicReq body and
 * yields a QcResponse wrapping a region list.
 */
package com.cyrovio.data.service.region;

import com.cyrovio.data.api.req.system.RegionDicReq;
import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.data.local.db.entity.Region;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Region dictionary API. */
public interface RegionApi {

  @POST("appinter/inter")
  Single<QcResponse<List<Region>>> loadRegionList(@Body RegionDicReq dic);
}
