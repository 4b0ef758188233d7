/*
 * Retrofit interface for module data. Every call posts a different request type to the same
 * appinter/inter path, so the operations differ only by request body. Each returns a Single of
 * QcResponse wrapping the matching bean: a list page, one record's details, or its related
 * modules.
 */
package com.cyrovio.data.service.module;

import com.cyrovio.data.api.req.module.ModuleDetailsReq;
import com.cyrovio.data.api.req.module.ModuleListReq;
import com.cyrovio.data.api.req.system.DetailRelatedModuleReq;
import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.data.api.rsp.bean.ModuleDetailsBean;
import com.cyrovio.data.api.rsp.bean.ModuleListBean;
import com.cyrovio.data.api.rsp.bean.RelatedModule;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ModuleApi {

	@POST("appinter/inter")
	Single<QcResponse<ModuleListBean>> loadList(@Body ModuleListReq req);

	@POST("appinter/inter")
	Single<QcResponse<ModuleDetailsBean>> loadDetails(@Body ModuleDetailsReq req);

	@POST("appinter/inter")
	Single<QcResponse<RelatedModule>> loadRelatedModule(@Body DetailRelatedModuleReq req);
}
