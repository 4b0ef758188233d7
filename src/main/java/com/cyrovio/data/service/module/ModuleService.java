/*
 * Contract for module screens. It covers loading a list page, loading one record's detail or a
 * blank form from the detail template, prefetching that template, and finding related modules.
 * Every result is delivered as a Single.
 */
package com.cyrovio.data.service.module;

import com.cyrovio.data.api.req.module.ModuleListReq;
import com.cyrovio.data.api.rsp.model.details.UIDetailData;
import com.cyrovio.data.api.rsp.model.list.UiListData;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.data.model.ListArg;

import io.reactivex.Single;

import java.util.List;

public interface ModuleService {

	Single<UiListData> loadList(ModuleListReq moduleListReq);

	Single<UIDetailData> loadDetail(ListArg listArg, String id);

	Single<Boolean> loadDetailTemplate(ListArg listArg);

	Single<UIDetailData> loadEmptyDetail(ListArg listArg);

	Single<List<Module>> loadRelatedModule(String relatedType, String relatedModuleId, String moduleId);

}
