/*
 * Stand-in for the CRM server (stubs/crm-server): the CRM modules. Each module of the store has a
 * command prefix ("cust" gives cust_list, cust_getinfobyid, cust_cud), a compact field list from
 * which the list and form templates are built, and its records. Also the record's related
 * modules, follow-up time line, change history, approvals and the follow ("attention") switch.
 */
package com.cyrovio.stub.server;

import com.cyrovio.stub.server.Dispatcher.ApiError;
import com.cyrovio.stub.server.Dispatcher.Handler;
import com.cyrovio.stub.server.Dispatcher.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ModuleHandlers {

    private static final Pattern MODULE_COMMAND = Pattern.compile("^(.+?)_(list|getinfobyid|cud)$");

    private final Store store;

    ModuleHandlers(Store store) {
        this.store = store;
    }

    void register(Dispatcher d) {
        d.on("sys_modulesreldata", this::relatedModules);
        d.on("sys_getdatatimershaft", this::timeShaft);
        d.on("sys_fieldhistory", this::fieldHistory);
        d.on("sys_getdataapprovals", this::dataApprovals);
        d.on("sys_attention", this::attention);
        d.on("sys_formunique", this::formUnique);
    }

    /** The handler of a module command, or null when no module has that prefix. */
    Handler handlerFor(String command) {
        Matcher m = MODULE_COMMAND.matcher(command);
        if (!m.matches()) {
            return null;
        }
        JsonObject module = store.moduleByPrefix(m.group(1));
        if (module == null) {
            return null;
        }
        switch (m.group(2)) {
            case "list":
                return req -> list(module, req);
            case "getinfobyid":
                return req -> details(module, req);
            default:
                return req -> cud(module, req);
        }
    }

    // ---- templates built from the module's field list ----

    static List<JsonObject> fields(JsonObject module) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement form : Store.arr(module, "forms")) {
            for (JsonElement f : Store.arr(form.getAsJsonObject(), "fields")) {
                result.add(f.getAsJsonObject());
            }
        }
        return result;
    }

    static JsonObject field(JsonObject module, String key) {
        for (JsonObject f : fields(module)) {
            if (key.equals(Store.str(f, "key"))) {
                return f;
            }
        }
        return null;
    }

    static JsonArray options(JsonObject field) {
        JsonArray result = new JsonArray();
        int i = 1;
        for (JsonElement o : Store.arr(field, "options")) {
            JsonObject option = new JsonObject();
            option.addProperty("identity", String.valueOf(i++));
            option.addProperty("name", o.getAsString());
            result.add(option);
        }
        return result;
    }

    /** The details template: {"forms":[{"boardTitleOnly":...,"fieldSet":[...]}]}. */
    static JsonObject formTemplate(JsonObject module) {
        JsonArray forms = new JsonArray();
        int n = 0;
        for (JsonElement e : Store.arr(module, "forms")) {
            JsonObject form = e.getAsJsonObject();
            JsonObject segment = new JsonObject();
            segment.addProperty("id", Store.str(module, "prefix") + "_board" + (++n));
            segment.addProperty("show", true);
            segment.addProperty("boardTitleOnly", Store.str(form, "title"));
            JsonArray fieldSet = new JsonArray();
            for (JsonElement fe : Store.arr(form, "fields")) {
                JsonObject f = fe.getAsJsonObject();
                String key = Store.str(f, "key");
                String type = f.has("type") ? Store.str(f, "type") : "text";
                JsonObject title = new JsonObject();
                title.addProperty("pojoPropertyType", "1");
                title.addProperty("pojoProperty", key);
                title.addProperty("pojoPropertyName", Store.str(f, "label"));
                title.addProperty("tableProperty", key);
                title.addProperty("pojoPropertyId", Store.str(f, "idKey"));
                title.addProperty("fromType", "");
                title.addProperty("ishidden", false);
                title.addProperty("show", true);
                JsonObject attr = new JsonObject();
                attr.addProperty("fieldType", type);
                attr.addProperty("module", Store.str(f, "module"));
                attr.addProperty("defaultVal", Store.str(f, "default"));
                attr.addProperty("readOnly", Store.bool(f, "readOnly"));
                attr.addProperty("visible", true);
                attr.addProperty("required", Store.bool(f, "required"));
                attr.addProperty("isencry", false);
                attr.addProperty("ishidden", false);
                attr.addProperty("maxlength", f.has("maxlength") ? Store.str(f, "maxlength") : "50");
                attr.addProperty("globalOnly", false);
                if ("lookup".equals(type) && "s_user".equals(Store.str(f, "module"))) {
                    attr.addProperty("invokName", key);
                    attr.addProperty("invokId", Store.str(f, "idKey"));
                }
                if (f.has("options")) {
                    attr.add("optionParas", options(f));
                }
                JsonArray property = new JsonArray();
                property.add(attr);
                JsonObject item = new JsonObject();
                item.add("fieldTitle", title);
                item.add("property", property);
                fieldSet.add(item);
            }
            segment.add("fieldSet", fieldSet);
            forms.add(segment);
        }
        JsonObject template = new JsonObject();
        template.add("forms", forms);
        return template;
    }

    /** The list template: title keys, two property rows, the id and phone fields, row buttons. */
    static JsonObject listTemplate(JsonObject module) {
        JsonObject list = Store.objOf(module, "list");
        JsonObject t = new JsonObject();
        JsonArray textKeys = new JsonArray();
        JsonArray textKeysProper = new JsonArray();
        for (JsonElement k : Store.arr(list, "textKeys")) {
            textKeys.add(k.getAsString());
            textKeysProper.add(property(k.getAsString()));
        }
        t.add("textKeys", textKeys);
        t.add("textKeysProper", textKeysProper);
        t.addProperty("isIdField", "id");
        String phone = Store.str(list, "phoneField");
        if (!phone.isEmpty()) {
            t.addProperty("ismobilePhoneField", phone);
        }
        JsonObject rows = new JsonObject();
        for (String row : new String[]{"properties1", "properties2"}) {
            JsonArray props = new JsonArray();
            for (JsonElement k : Store.arr(list, row)) {
                props.add(property(k.getAsString()));
            }
            if (props.size() > 0) {
                rows.add(row, props);
            }
        }
        t.add("property", rows);
        JsonArray operations = new JsonArray();
        if (!phone.isEmpty()) {
            JsonObject call = new JsonObject();
            call.addProperty("operationType", "system");
            call.addProperty("operationName", "电话");
            call.addProperty("isInvokPort", false);
            operations.add(call);
        }
        t.add("operations", operations);
        return t;
    }

    private static JsonObject property(String key) {
        JsonObject p = new JsonObject();
        p.addProperty("defaultKey", key);
        p.addProperty("isencry", false);
        return p;
    }

    /**
     * Filters offered above the list: one per drop-down field, its options as values. A value's
     * id is the field key and the option's identity ("industry_1"), unique over all filters as
     * dictionary ids are: the list screens keep the chosen values by id alone.
     */
    static JsonArray listScreen(JsonObject module) {
        JsonArray screens = new JsonArray();
        for (JsonObject f : fields(module)) {
            if (!"dropDown".equals(Store.str(f, "type"))) {
                continue;
            }
            JsonObject s = new JsonObject();
            s.addProperty("id", "screen_" + Store.str(f, "key"));
            s.addProperty("dicName", Store.str(f, "label"));
            s.addProperty("dicPojoName", Store.str(f, "key"));
            JsonArray values = new JsonArray();
            for (JsonElement o : options(f)) {
                JsonObject v = new JsonObject();
                v.addProperty("id", Store.str(f, "key") + "_" + Store.str(o.getAsJsonObject(), "identity"));
                v.addProperty("name", Store.str(o.getAsJsonObject(), "name"));
                values.add(v);
            }
            s.add("dicValues", values);
            screens.add(s);
        }
        return screens;
    }

    // ---- records as the app reads them ----

    /** A list row: every value as plain text, the template's keys always present. */
    JsonObject listRow(JsonObject module, JsonObject rec) {
        JsonObject row = new JsonObject();
        for (JsonObject f : fields(module)) {
            row.addProperty(Store.str(f, "key"), "");
        }
        JsonObject list = Store.objOf(module, "list");
        if (!Store.str(list, "phoneField").isEmpty()) {
            row.addProperty(Store.str(list, "phoneField"), "");
        }
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) {
                continue;
            }
            String k = e.getKey();
            if (k.equals("createdTime") || k.equals("modifiedTime")) {
                row.addProperty(k, Store.format(e.getValue().getAsLong()));
            } else {
                row.addProperty(k, Store.str(rec, k));
            }
        }
        return row;
    }

    /** The details values: plain values, with the two time fields as {"time": millis}. */
    static JsonObject formInfo(JsonObject rec) {
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) {
                continue;
            }
            String k = e.getKey();
            if (k.equals("createdTime") || k.equals("modifiedTime")) {
                info.add(k, Store.timeBox(e.getValue().getAsLong()));
            } else {
                info.addProperty(k, Store.str(rec, k));
            }
        }
        return info;
    }

    /** The owner and anyone above the owner may change a record. */
    boolean canChange(JsonObject rec, String userId) {
        return store.team(userId).contains(Store.str(rec, "ownerId"));
    }

    // ---- <prefix>_list ----

    private JsonElement list(JsonObject module, Req req) {
        String port = Store.str(module, "modulePort");
        int page = Math.max(1, req.intOf("currentPage", 1));
        int size = Math.max(1, req.intOf("limit", 50));
        JsonArray views = Store.arr(module, "views");
        String viewId = req.str("viewId");
        JsonObject view = Store.find(views, "id", viewId);
        if (view == null && views.size() > 0) {
            view = views.get(0).getAsJsonObject();
        }
        List<String> owners = null;
        if (view != null && "self".equals(Store.str(view, "owner"))) {
            owners = Collections.singletonList(req.userId);
        } else if (view != null && "team".equals(Store.str(view, "owner"))) {
            owners = store.lowerUsers(req.userId);
        }
        String keyword = req.str("searchVallist").trim();
        String relField = req.str("moduleInvefield");
        String relId = req.str("id");
        if (relField.isEmpty() && !relId.isEmpty() && !req.str("relType").isEmpty()) {
            // A related list names only the parent record and its module ("moduleType").
            relField = relationField(module, req.str("moduleType"));
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.records(port)) {
            JsonObject rec = e.getAsJsonObject();
            if (owners != null && !owners.contains(Store.str(rec, "ownerId"))) {
                continue;
            }
            if (!relField.isEmpty() && !relId.isEmpty() && !relId.equals(Store.str(rec, relField))) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(rec, keyword)) {
                continue;
            }
            if (!passesFilters(module, rec, req.json.get("dicSearch"))) {
                continue;
            }
            hits.add(rec);
        }
        sort(hits, req.str("orderField"), req.str("orderType"));
        int total = hits.size();
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
            rows.add(listRow(module, hits.get(i)));
        }
        JsonObject listdata = new JsonObject();
        listdata.addProperty("currentPage", page);
        listdata.addProperty("pageSize", size);
        listdata.addProperty("pages", Math.max(1, (total + size - 1) / size));
        listdata.addProperty("total", total);
        listdata.add("list", rows);

        JsonObject listViews = new JsonObject();
        listViews.addProperty("lastViewId", view == null ? "" : Store.str(view, "id"));
        listViews.addProperty("lastViewName", view == null ? "" : Store.str(view, "name"));
        JsonArray nvList = new JsonArray();
        JsonObject header = new JsonObject();
        header.addProperty("name", Store.str(module, "moduleName") + "视图");
        header.addProperty("icon", "/icons/view.png");
        nvList.add(header);
        for (JsonElement v : views) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(v.getAsJsonObject(), "id"));
            item.addProperty("name", Store.str(v.getAsJsonObject(), "name"));
            nvList.add(item);
        }
        listViews.add("nvList", nvList);

        JsonObject data = new JsonObject();
        data.addProperty("listtemplateVer", Store.str(module, "listtemplateVer"));
        data.add("listtemplate", listTemplate(module));
        data.add("listdata", listdata);
        data.add("listViews", listViews);
        data.add("listScreen", listScreen(module));
        return data;
    }

    /** The id field of this module's lookup to the parent module, or "" when it has none. */
    private static String relationField(JsonObject module, String parentPort) {
        for (JsonObject f : fields(module)) {
            if ("lookup".equals(Store.str(f, "type")) && parentPort.equals(Store.str(f, "module"))) {
                return Store.str(f, "idKey");
            }
        }
        return "";
    }

    private static boolean matches(JsonObject rec, String keyword) {
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()
                    && e.getValue().getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** dicSearch: [{"dicPojoName": field, "dicValues": [value ids or options' identities]}], each must match. */
    private static boolean passesFilters(JsonObject module, JsonObject rec, JsonElement dicSearch) {
        if (dicSearch == null || !dicSearch.isJsonArray()) {
            return true;
        }
        for (JsonElement e : dicSearch.getAsJsonArray()) {
            JsonObject filter = e.getAsJsonObject();
            String key = Store.str(filter, "dicPojoName");
            JsonObject field = field(module, key);
            String value = Store.str(rec, key);
            boolean any = false;
            for (JsonElement v : Store.arr(filter, "dicValues")) {
                String id = v.getAsString();
                if (id.equals(value)) {
                    any = true;
                }
                if (field != null) {
                    JsonObject option = Store.find(options(field), "identity", id.replaceFirst("^" + Pattern.quote(key) + "_", ""));
                    if (option != null && Store.str(option, "name").equals(value)) {
                        any = true;
                    }
                }
            }
            if (!any && Store.arr(filter, "dicValues").size() > 0) {
                return false;
            }
        }
        return true;
    }

    private static void sort(List<JsonObject> list, String field, String order) {
        final String key = field.isEmpty() ? "createdTime" : field;
        final boolean asc = "asc".equalsIgnoreCase(order);
        Comparator<JsonObject> c = (a, b) -> {
            JsonElement x = a.get(key);
            JsonElement y = b.get(key);
            if (x != null && y != null && x.isJsonPrimitive() && y.isJsonPrimitive()
                    && x.getAsJsonPrimitive().isNumber() && y.getAsJsonPrimitive().isNumber()) {
                return Double.compare(x.getAsDouble(), y.getAsDouble());
            }
            return Store.str(a, key).compareTo(Store.str(b, key));
        };
        list.sort(asc ? c : c.reversed());
    }

    // ---- <prefix>_getinfobyid ----

    private JsonElement details(JsonObject module, Req req) throws ApiError {
        String id = req.str("id");
        JsonObject data = new JsonObject();
        data.addProperty("formtemplateVer", Store.str(module, "formtemplateVer"));
        data.add("formtemplate", formTemplate(module));
        JsonArray permissions = new JsonArray();
        if (id.isEmpty()) {
            data.add("formInfo", new JsonObject());
            permissions.add(permission("新建", "create"));
            data.add("permissions", permissions);
            return data;
        }
        JsonObject rec = store.record(Store.str(module, "modulePort"), id);
        if (rec == null) {
            throw new ApiError(Dispatcher.REFUSED, "该记录不存在或已被删除");
        }
        permissions.add(permission("查看", "view"));
        if (canChange(rec, req.userId)) {
            permissions.add(permission("编辑", "update"));
            permissions.add(permission("转移负责人", "changeOwner"));
            permissions.add(permission("删除", "delete"));
        }
        data.add("permissions", permissions);
        data.add("formInfo", formInfo(rec));
        JsonObject social = new JsonObject();
        social.add("praises", MessageHandlers.praises(store, id));
        social.addProperty("commentsNum", MessageHandlers.comments(store, id).size());
        social.addProperty("isAttention", following(req.userId, id) ? "yes" : "no");
        data.add("formInfoComAndPraise", social);
        data.add("relevance", related(module, id, true));
        data.add("add", related(module, id, false));
        return data;
    }

    static JsonObject permission(String name, String abbr) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("abbr", abbr);
        return p;
    }

    /**
     * The modules whose records point at a record of this module through a lookup field, with
     * the count of records pointing at record id when withCount.
     */
    private JsonArray related(JsonObject module, String id, boolean withCount) {
        JsonArray result = new JsonArray();
        String port = Store.str(module, "modulePort");
        for (JsonElement me : store.modules()) {
            JsonObject other = me.getAsJsonObject();
            for (JsonObject f : fields(other)) {
                if (!"lookup".equals(Store.str(f, "type")) || !port.equals(Store.str(f, "module"))
                        || Store.str(f, "idKey").isEmpty()) {
                    continue;
                }
                String idKey = Store.str(f, "idKey");
                int count = 0;
                for (JsonElement r : store.records(Store.str(other, "modulePort"))) {
                    if (id.equals(Store.str(r.getAsJsonObject(), idKey))) {
                        count++;
                    }
                }
                JsonObject rel = new JsonObject();
                rel.addProperty("moduleId", Store.str(other, "moduleId"));
                rel.addProperty("moduleName", Store.str(other, "moduleName"));
                rel.addProperty("modulePort", Store.str(other, "modulePort"));
                rel.addProperty("moduleUrl", Store.str(other, "moduleUrl"));
                rel.addProperty("moduleInvefield", idKey);
                if (withCount) {
                    // Modules without records stay in with 0: both clients drop them from the
                    // related list themselves, and the newer one offers them for a new record.
                    rel.addProperty("moduleRelNum", count);
                }
                result.add(rel);
            }
        }
        return result;
    }

    private JsonElement relatedModules(Req req) throws ApiError {
        JsonObject module = req.str("moduleType").isEmpty()
                ? store.moduleById(req.str("moduleId")) : store.moduleByPort(req.str("moduleType"));
        if (module == null) {
            throw new ApiError(Dispatcher.REFUSED, "模块不存在: " + req.str("moduleType"));
        }
        JsonObject data = new JsonObject();
        data.add("relevance", related(module, req.str("id"), true));
        data.add("add", related(module, req.str("id"), false));
        return data;
    }

    // ---- <prefix>_cud ----

    private JsonElement cud(JsonObject module, Req req) throws ApiError {
        String port = Store.str(module, "modulePort");
        String action = req.str("isCUD");
        JsonObject values = submitted(module, req.json);
        if ("delete".equals(action) || "update".equals(action)) {
            String id = req.str("id").isEmpty() ? Store.str(values, "id") : req.str("id");
            JsonObject rec = store.record(port, id);
            if (rec == null) {
                throw new ApiError(Dispatcher.REFUSED, "该记录不存在或已被删除");
            }
            if (!canChange(rec, req.userId)) {
                throw new ApiError(Dispatcher.REFUSED, "delete".equals(action) ? "没有删除权限" : "没有修改权限");
            }
            if ("delete".equals(action)) {
                store.records(port).remove(rec);
                event(module, rec, req.userId, "删除", new JsonArray());
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                return data;
            }
            JsonArray changes = new JsonArray();
            String oldOwner = Store.str(rec, "ownerId");
            for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                String k = e.getKey();
                if (k.equals("id") || k.equals("createdTime") || k.equals("modifiedTime") || k.equals("creatorId")
                        || !e.getValue().isJsonPrimitive()) {
                    continue;
                }
                String old = Store.str(rec, k);
                String now = Store.str(values, k);
                if (!old.equals(now)) {
                    JsonObject f = field(module, k);
                    if (f != null) {
                        JsonObject change = new JsonObject();
                        change.addProperty("key", k);
                        change.addProperty("label", Store.str(f, "label"));
                        change.addProperty("old", old);
                        change.addProperty("new", now);
                        changes.add(change);
                    }
                    rec.addProperty(k, now);
                }
            }
            resolveLookups(module, rec, values);
            rec.addProperty("modifiedTime", Store.now());
            rec.addProperty("modifierId", req.userId);
            rec.addProperty("modifierName", store.userName(req.userId));
            event(module, rec, req.userId, "修改", changes);
            if (!Store.str(rec, "ownerId").equals(oldOwner)) {
                MessageHandlers.notify(store, Store.str(rec, "ownerId"), req.userId, module, rec,
                        store.userName(req.userId) + " 把" + Store.str(module, "moduleName") + "“" + Store.str(rec, "name") + "”转给了您");
            } else if (changes.size() > 0) {
                MessageHandlers.notify(store, Store.str(rec, "ownerId"), req.userId, module, rec,
                        store.userName(req.userId) + " 修改了您负责的" + Store.str(module, "moduleName") + "“" + Store.str(rec, "name") + "”");
            }
            SystemHandlers.addFiles(store, req, Store.str(rec, "id"), port);
            return listRow(module, rec);
        }
        if (!"add".equals(action)) {
            throw new ApiError(Dispatcher.BAD_REQUEST, "isCUD 应为 add、update 或 delete: " + action);
        }
        for (JsonObject f : fields(module)) {
            String key = Store.str(f, "key");
            if (Store.bool(f, "required") && !"lookup".equals(Store.str(f, "type")) && Store.str(values, key).trim().isEmpty()) {
                throw new ApiError(Dispatcher.REFUSED, Store.str(f, "label") + "不能为空");
            }
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", store.newId(Store.str(module, "prefix")));
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            String k = e.getKey();
            if (!k.equals("id") && e.getValue().isJsonPrimitive()) {
                rec.addProperty(k, Store.str(values, k));
            }
        }
        resolveLookups(module, rec, values);
        if (Store.str(rec, "ownerId").isEmpty() || store.user(Store.str(rec, "ownerId")) == null) {
            rec.addProperty("ownerId", req.userId);
        }
        rec.addProperty("ownerName", store.userName(Store.str(rec, "ownerId")));
        long now = Store.now();
        rec.addProperty("createdTime", now);
        rec.addProperty("modifiedTime", now);
        rec.addProperty("creatorId", req.userId);
        rec.addProperty("creatorName", store.userName(req.userId));
        store.records(port).add(rec);
        event(module, rec, req.userId, "新建", new JsonArray());
        MessageHandlers.notify(store, Store.str(rec, "ownerId"), req.userId, module, rec,
                store.userName(req.userId) + " 新建了" + Store.str(module, "moduleName") + "“" + Store.str(rec, "name") + "”并指定您为负责人");
        SystemHandlers.addFiles(store, req, Store.str(rec, "id"), port);
        return listRow(module, rec);
    }

    /** The values sent: the first object of the module's list key ("custlist"...), else of any "...list" array. */
    private static JsonObject submitted(JsonObject module, JsonObject json) {
        String key = Store.str(module, "prefix") + "list";
        if (json.has(key) && json.get(key).isJsonArray() && json.getAsJsonArray(key).size() > 0) {
            return json.getAsJsonArray(key).get(0).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getKey().endsWith("list") && e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() > 0
                    && e.getValue().getAsJsonArray().get(0).isJsonObject()) {
                return e.getValue().getAsJsonArray().get(0).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** A lookup sent by name only gets the id of the record (or user) of that name, and the reverse. */
    private void resolveLookups(JsonObject module, JsonObject rec, JsonObject values) {
        for (JsonObject f : fields(module)) {
            if (!"lookup".equals(Store.str(f, "type")) || Store.str(f, "idKey").isEmpty()) {
                continue;
            }
            String key = Store.str(f, "key");
            String idKey = Store.str(f, "idKey");
            String target = Store.str(f, "module");
            if (!values.has(key) && !values.has(idKey)) {
                continue;
            }
            JsonArray candidates = "s_user".equals(target) ? store.users() : store.records(target);
            String idField = "s_user".equals(target) ? "userId" : "id";
            String id = Store.str(rec, idKey);
            JsonObject byId = Store.find(candidates, idField, id);
            if (values.has(idKey) && byId != null) {
                rec.addProperty(key, Store.str(byId, "name"));
            } else if (!Store.str(rec, key).isEmpty()) {
                JsonObject byName = Store.find(candidates, "name", Store.str(rec, key));
                rec.addProperty(idKey, byName == null ? "" : Store.str(byName, idField));
            } else {
                rec.addProperty(idKey, "");
            }
        }
    }

    /** One change of a record, the source of its change history and of the followers' feed. */
    private void event(JsonObject module, JsonObject rec, String userId, String action, JsonArray changes) {
        JsonObject ev = new JsonObject();
        ev.addProperty("id", store.newId("ev"));
        ev.addProperty("port", Store.str(module, "modulePort"));
        ev.addProperty("dataId", Store.str(rec, "id"));
        ev.addProperty("title", Store.str(rec, "name"));
        ev.addProperty("action", action);
        ev.addProperty("userId", userId);
        ev.addProperty("time", Store.now());
        ev.add("fields", changes);
        Store.arr(store.root, "events").add(ev);
    }

    // ---- per-record extras ----

    boolean following(String userId, String dataId) {
        for (JsonElement e : Store.arr(store.root, "attentions")) {
            JsonObject a = e.getAsJsonObject();
            if (userId.equals(Store.str(a, "userId")) && dataId.equals(Store.str(a, "dataId"))) {
                return true;
            }
        }
        return false;
    }

    /** sys_attention: identif "save" follows the record, "cancel" stops following. */
    private JsonElement attention(Req req) throws ApiError {
        String id = req.str("id");
        String port = req.str("moduleType");
        if (store.record(port, id) == null) {
            throw new ApiError(Dispatcher.REFUSED, "该记录不存在或已被删除");
        }
        JsonArray list = Store.arr(store.root, "attentions");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject a = list.get(i).getAsJsonObject();
            if (req.userId.equals(Store.str(a, "userId")) && id.equals(Store.str(a, "dataId"))) {
                list.remove(i);
            }
        }
        if (!"cancel".equals(req.str("identif"))) {
            JsonObject a = new JsonObject();
            a.addProperty("userId", req.userId);
            a.addProperty("port", port);
            a.addProperty("dataId", id);
            list.add(a);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isAttention", following(req.userId, id) ? "yes" : "no");
        return data;
    }

    /**
     * sys_formunique: whether another record of the module (not dataId) already holds fieldVal in
     * fieldName; {"isRepeat": "yes"} or "no".
     */
    private JsonElement formUnique(Req req) throws ApiError {
        JsonObject module = store.moduleByPort(req.str("moduleType"));
        if (module == null) {
            throw new ApiError(Dispatcher.REFUSED, "模块不存在: " + req.str("moduleType"));
        }
        String field = req.str("fieldName");
        String value = req.str("fieldVal").trim();
        boolean repeat = false;
        for (JsonElement e : store.records(Store.str(module, "modulePort"))) {
            JsonObject rec = e.getAsJsonObject();
            if (!Store.str(rec, "id").equals(req.str("dataId")) && Store.str(rec, field).trim().equals(value)) {
                repeat = true;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("isRepeat", repeat ? "yes" : "no");
        return data;
    }

    /** sys_fieldhistory: {"yyyy-MM-dd": [changes of that day]}, newest day first. */
    private JsonElement fieldHistory(Req req) {
        String id = req.str("id");
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : Store.arr(store.root, "events")) {
            JsonObject ev = e.getAsJsonObject();
            if (id.equals(Store.str(ev, "dataId")) && "修改".equals(Store.str(ev, "action"))) {
                events.add(ev);
            }
        }
        events.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonObject ev : events) {
            long t = ev.get("time").getAsLong();
            String day = Store.format(t, "yyyy-MM-dd");
            for (JsonElement c : Store.arr(ev, "fields")) {
                JsonObject change = c.getAsJsonObject();
                JsonObject h = new JsonObject();
                h.addProperty("fieldName", Store.str(change, "label"));
                h.addProperty("fieldPojoName", Store.str(change, "key"));
                h.addProperty("fieldShowName", Store.str(change, "label"));
                h.addProperty("fieldVal", Store.str(change, "old"));
                h.addProperty("nfieldVal", Store.str(change, "new"));
                h.addProperty("handler", store.userName(Store.str(ev, "userId")));
                h.addProperty("time", Store.format(t, "HH:mm"));
                byDay.computeIfAbsent(day, k -> new JsonArray()).add(h);
            }
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonArray> e : byDay.entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        return data;
    }

    /**
     * sys_getdatatimershaft: the follow-ups of a record, i.e. the records of other modules that
     * point at it, grouped by year ({"2024": [...]}), newest first.
     */
    private JsonElement timeShaft(Req req) {
        String id = req.str("id");
        String port = req.str("moduleType").isEmpty() ? store.portOfRecord(id) : req.str("moduleType");
        List<JsonObject> items = new ArrayList<>();
        JsonObject module = port == null ? null : store.moduleByPort(port);
        if (module != null) {
            for (JsonElement me : store.modules()) {
                JsonObject other = me.getAsJsonObject();
                for (JsonObject f : fields(other)) {
                    if (!"lookup".equals(Store.str(f, "type")) || !port.equals(Store.str(f, "module"))) {
                        continue;
                    }
                    for (JsonElement r : store.records(Store.str(other, "modulePort"))) {
                        JsonObject rec = r.getAsJsonObject();
                        if (id.equals(Store.str(rec, Store.str(f, "idKey")))) {
                            items.add(shaftItem(other, rec));
                        }
                    }
                }
            }
        }
        items.sort((a, b) -> Store.str(b, "createdTime").compareTo(Store.str(a, "createdTime")));
        JsonObject data = new JsonObject();
        for (JsonObject item : items) {
            String year = Store.str(item, "year");
            if (!data.has(year)) {
                data.add(year, new JsonArray());
            }
            data.getAsJsonArray(year).add(item);
        }
        return data;
    }

    private static JsonObject shaftItem(JsonObject module, JsonObject rec) {
        long created = rec.has("createdTime") ? rec.get("createdTime").getAsLong() : 0;
        String planKey = Store.str(Store.objOf(module, "todo"), "remind");
        String plan = planKey.isEmpty() ? "" : Store.str(rec, planKey);
        JsonObject item = new JsonObject();
        item.addProperty("id", Store.str(rec, "id"));
        item.addProperty("theme", Store.str(rec, "name"));
        item.addProperty("status", Store.str(rec, Store.str(module, "statusField")));
        item.addProperty("result", Store.str(rec, "content"));
        item.addProperty("comTime", Store.format(created));
        item.addProperty("createdTime", Store.format(created));
        item.addProperty("mdhm", Store.format(created, "MM-dd HH:mm"));
        item.addProperty("planTime", plan);
        item.addProperty("year", Store.format(created, "yyyy"));
        item.addProperty("tableName", Store.str(module, "modulePort"));
        item.addProperty("functionId", Store.str(module, "moduleId"));
        item.addProperty("entityName", Store.str(module, "moduleName"));
        item.addProperty("funImagePath", Store.str(module, "moduleUrl"));
        return item;
    }

    /** sys_getdataapprovals: [{approvalId: [steps]}], the latest approval of the record first. */
    private JsonElement dataApprovals(Req req) {
        String dataId = req.str("dataId");
        List<JsonObject> approvals = new ArrayList<>();
        for (JsonElement e : Store.arr(store.root, "approvals")) {
            if (dataId.equals(Store.str(e.getAsJsonObject(), "dataId"))) {
                approvals.add(e.getAsJsonObject());
            }
        }
        approvals.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray data = new JsonArray();
        for (JsonObject a : approvals) {
            JsonArray steps = new JsonArray();
            for (JsonElement s : Store.arr(a, "steps")) {
                JsonObject step = s.getAsJsonObject();
                JsonObject item = new JsonObject();
                JsonObject approver = store.user(Store.str(step, "approverId"));
                item.addProperty("approverName", Store.str(approver, "name"));
                item.addProperty("approverPhoto", Store.str(approver, "photo"));
                item.addProperty("approvalStatus", Store.intOf(step, "status", 0));
                item.addProperty("approvalDesc", Store.str(step, "desc"));
                item.addProperty("approvalTime", Store.relative(Store.str(step, "time")));
                item.addProperty("operation", Store.str(step, "operation"));
                steps.add(item);
            }
            JsonObject group = new JsonObject();
            group.add(Store.str(a, "id"), steps);
            data.add(group);
        }
        return data;
    }
}
