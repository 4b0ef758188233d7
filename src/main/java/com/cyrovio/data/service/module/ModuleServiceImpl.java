/*
 * Fetches module list and detail data and turns it into UI models by pairing it with layout
 * templates. A template sent by the server is stored in TemplateDao under a per-port key from
 * PortUtil, and its version goes to Prefs. When a response has no template, the stored one is read
 * back, so a later call can only work if an earlier one cached it. loadRelatedModule keeps only
 * server modules that also exist in ModuleDao. Every result passes through SingleMap and the
 * inherited scheduler.
 */
package com.cyrovio.data.service.module;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.cyrovio.IPort;
import com.cyrovio.PortUtil;
import com.cyrovio.data.api.req.module.ModuleDetailsReq;
import com.cyrovio.data.api.req.module.ModuleListReq;
import com.cyrovio.data.api.req.system.DetailRelatedModuleReq;
import com.cyrovio.data.api.rsp.bean.ModuleDetailsBean;
import com.cyrovio.data.api.rsp.bean.ModuleListBean;
import com.cyrovio.data.api.rsp.bean.RelatedModule;
import com.cyrovio.data.api.rsp.model.details.DetailsTemplate;
import com.cyrovio.data.api.rsp.model.details.FieldSet;
import com.cyrovio.data.api.rsp.model.details.Segment;
import com.cyrovio.data.api.rsp.model.details.TimeBox;
import com.cyrovio.data.api.rsp.model.details.UIDetailData;
import com.cyrovio.data.api.rsp.model.list.ListTemplate;
import com.cyrovio.data.api.rsp.model.list.UiListData;
import com.cyrovio.data.local.Prefs;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.TemplateDao;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.data.local.db.entity.Template;
import com.cyrovio.data.model.ListArg;
import com.cyrovio.reactivex.RxTemplateException;
import com.cyrovio.reactivex.SingleMap;
import com.cyrovio.retrofit2.RetrofitService;
import com.cyrovio.utils.GsonUtil;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ModuleServiceImpl extends RetrofitService<ModuleApi> implements ModuleService {

	/**
	 * Field property names whose values arrive as nested objects with a time member rather than as
	 * plain primitives; loadDetail unpacks them through TimeBox.
	 */
	private static final String MODIFIED_TIME = "modifiedTime";
	private static final String CREATE_TIME = "createdTime";
	private static final String LATEST_TIME = "latestTime";

	@Inject
	TemplateDao templateDao;

	@Inject
	ModuleDao moduleDao;

	@Inject
	public ModuleServiceImpl() {

	}

	@Override
	protected Class<ModuleApi> apiClass() {
		return ModuleApi.class;
	}

	@Override
	public Single<UiListData> loadList(ModuleListReq req) {
		// SingleMap, keyed by the request's command, unwraps the QcResponse into ModuleListBean
		// before the template step runs.
		return scheduler(api.loadList(req).map(SingleMap.create(req.getCommand())).map(bean -> {
			IPort iPort = PortUtil.getByPort(req.getModuleType());
			// A null version is not written, so a response without one leaves the previously saved
			// list template version in place.
			if (bean.getTemplateVersion() != null) {
				Prefs.setListTemplateVersion(req.getModuleType(), bean.getTemplateVersion());
			}
			JsonObject templateJson = bean.getTemplateJson();
			String jsonTemplate;
			// A non-empty template object replaces the cached copy under the port's list key; null
			// or {} (size 0) falls back to the cached content instead.
			if (templateJson != null && templateJson.size() > 0) {
				jsonTemplate = templateJson.toString();
				Template template = new Template();
				template.setId(iPort.listTemplateKey());
				template.setContent(jsonTemplate);
				templateDao.insert(template);
			} else {
				jsonTemplate = templateDao.queryContent(iPort.listTemplateKey());
			}

			// Both paths can end with no template, such as a first response without one and
			// nothing cached yet; that fails the Single with RxTemplateException naming the key.
			if (TextUtils.isEmpty(jsonTemplate)) {
				throw RxTemplateException.create(iPort.listTemplateKey());
			}
			//模板
			ListTemplate listTemplate = GsonUtil.unmarshal(ListTemplate.class, jsonTemplate);
			// If unmarshalling yields null, the error is the same as for a missing template.
			if (listTemplate == null) {
				throw RxTemplateException.create(iPort.listTemplateKey());
			}
			// Prepares the template's text key list before the list data is parsed against it.
			listTemplate.initTextKeyList();
			//数据
			return UiListData.parser(bean.getListData(), listTemplate, bean.getFilterList());
		}));
	}

	@Override
	public Single<Boolean> loadDetailTemplate(ListArg listArg) {
		// Builds the request with a null id; only the template part of the response is used.
		ModuleDetailsReq req = ModuleDetailsReq.make(null, listArg);
		return scheduler(api.loadDetails(req).map(SingleMap.create(req.getCommand())).map(detailsBean -> {
			IPort iPort = PortUtil.getByPort(listArg.getPort());
			// A response without a template caches nothing, yet the Single still emits true, so
			// the result does not show whether the cache changed.
			if (detailsBean.template != null) {
				if (detailsBean.version != null) {
					Prefs.setDetailsTemplateVersion(listArg.getPort(), detailsBean.version);
				}
				Template template = new Template();
				template.setId(iPort.detailsTemplateKey());
				// The template is serialized back to JSON so that loadDetail and loadEmptyDetail
				// can unmarshal it later from the same key.
				template.setContent(GsonUtil.marshal(detailsBean.template));
				templateDao.insert(template);
			}
			return true;
		}));
	}

	@Override
	public Single<UIDetailData> loadDetail(ListArg listArg, String id) {
		ModuleDetailsReq req = ModuleDetailsReq.make(id, listArg);
		return scheduler(api.loadDetails(req).map(SingleMap.create(req.getCommand())).map(bean -> {
			IPort iPort = PortUtil.getByPort(listArg.getPort());
			// Unlike loadDetailTemplate, this saves the version whether or not the response also
			// carries a template.
			if (bean.version != null) {
				Prefs.setDetailsTemplateVersion(listArg.getPort(), bean.version);
			}
			DetailsTemplate template = bean.template;
			// The response template is used only if it has segments; otherwise the cached copy is
			// parsed. A null result or null segments from either source throws in the loop below,
			// and RxJava turns that into an error on the Single.
			if (template == null || template.segments == null) {
				template = GsonUtil.unmarshal(DetailsTemplate.class, templateDao.queryContent(iPort.detailsTemplateKey()));
			} else {
				Template tp = new Template();
				tp.setId(iPort.detailsTemplateKey());
				tp.setContent(GsonUtil.marshal(template));
				templateDao.insert(tp);
			}

			// The lookups below call methods on formData directly, so a null formData errors the
			// Single as soon as a segment holds any field.
			JsonObject jo = bean.formData;
			UIDetailData data = new UIDetailData();
			data.permissions = bean.permissions;

			List<Segment> segments = template.segments;
			// Values are written into the template's own FieldSet objects, so the returned
			// segments are the template instance filled with this record.
			for (Segment segment : segments) {
				for (FieldSet fieldSet : segment.fieldSetList) {
					//本地id
					if (fieldSet.field.pojoPropertyId != null) {
						fieldSet.pojoId = getStringFromJsonObject(jo, fieldSet.field.pojoPropertyId);
					}
					//先初始化每一个值
					if (fieldSet.field.pojoProperty.equals(CREATE_TIME) || fieldSet.field.pojoProperty.equals(LATEST_TIME)
							|| fieldSet.field.pojoProperty.equals(MODIFIED_TIME)) {
						// A time member such as {"time": 5} becomes "5". A missing object or a
						// null time leaves value untouched. A primitive or JSON null under that
						// key throws ClassCastException in getJsonObject.
						JsonObject jo1 = getJsonObject(jo, fieldSet.field.pojoProperty);
						if (jo1 != null) {
							TimeBox innerJson = GsonUtil.unmarshal(TimeBox.class, jo1);
							if (innerJson != null && innerJson.time != null) {
								fieldSet.value = String.valueOf(innerJson.time);
							}
						}
					} else {
						// Other fields take the primitive's string form; missing keys, JSON null,
						// arrays and objects yield null.
						fieldSet.value = getStringFromJsonObject(jo, fieldSet.field.pojoProperty);
					}
				}
			}
			data.segments = template.segments;
			// The title comes from the record's name property, independent of the template.
			data.title = getStringFromJsonObject(jo, "name");
			return data;
		}));
	}


	@Override
	public Single<UIDetailData> loadEmptyDetail(ListArg listArg) {
		return scheduler(Single.just(listArg).map(listArg1 -> {
			UIDetailData data = new UIDetailData();
			IPort iPort = PortUtil.getByPort(listArg1.getPort());
			// Builds a blank form from the cached detail template with no network call.
			// Permissions and title stay unset. It errors if no template was cached by
			// loadDetailTemplate or loadDetail, or if unmarshalling yields null.
			data.segments = GsonUtil.unmarshal(DetailsTemplate.class, templateDao.queryContent(iPort.detailsTemplateKey())).segments;
			return data;
		}));
	}


	@Override
	public Single<List<Module>> loadRelatedModule(String relatedType, String relatedModuleId, String moduleId) {
		DetailRelatedModuleReq req = new DetailRelatedModuleReq(relatedType, relatedModuleId, moduleId);
		return scheduler(api.loadRelatedModule(req).map(SingleMap.create(req.getCommand())).map((relatedModule) -> {
			// A null body and a null related list both produce an empty list rather than an error.
			if (relatedModule == null) {
				return Collections.emptyList();
			}
			if (relatedModule.related == null) {
				return Collections.emptyList();
			}
			List<Module> modules = new ArrayList<>();
			// Server modules missing locally by id are dropped, and kept ones take their local
			// index. For example, server ids A, B, C with only A and C stored give A and C, with
			// their local indexes, in server order.
			for (Module module : relatedModule.related) {
				Module local = moduleDao.queryModuleById(module.getId());
				if (local == null) {
					continue;
				}
				module.setIndex(local.getIndex());
				modules.add(module);
			}
			return modules;
		}));
	}

	/**
	 * Strings, numbers and booleans come back as their string form; a missing key, JSON null, an
	 * array or an object gives null. jo must be non-null.
	 */
	private String getStringFromJsonObject(JsonObject jo, String key) {
		String value = null;
		JsonElement jr = jo.get(key);
		if (jr != null && jr instanceof JsonPrimitive) {
			value = jr.getAsString();
		}
		return value;
	}

	/**
	 * Gson's getAsJsonObject casts the member, so a missing key gives null, while a primitive,
	 * array or JSON null under the key throws ClassCastException.
	 */
	private JsonObject getJsonObject(JsonObject jo, String key) {
		return jo.getAsJsonObject(key);
	}

}
