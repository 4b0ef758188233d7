/*
 * Stand-in for the CRM server (stubs/crm-server): the commands of the CRM modules that have screens
 * of their own. Contracts with their product lines (and closing/reopening), payment and collection
 * plans with their detail lines, the line forms, products (bill of materials, unit groups, units,
 * categories), currencies and rates, work reports, the requirements of a record, clue conversion,
 * the contact roles of an opportunity, applications with the approvals list and the approval
 * actions. Records live in the store like every module's; the plain module commands (<prefix>_list,
 * _getinfobyid, _cud) stay with ModuleHandlers, and the commands here hand on to them where the
 * module's own part is plain.
 */
package com.cyrovio.stub.server;

import com.cyrovio.stub.server.Dispatcher.ApiError;
import com.cyrovio.stub.server.Dispatcher.Handler;
import com.cyrovio.stub.server.Dispatcher.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SpecialHandlers {

    /** The key under which each module's lines travel (request and formInfo) and are kept. */
    private static final String PRODUCTS = "productlist";
    private static final String PLAN_LINES = "payreceivedetails";

    private final Store store;
    private final ModuleHandlers modules;

    SpecialHandlers(Store store) {
        this.store = store;
        this.modules = new ModuleHandlers(store);
    }

    void register(Dispatcher d) {
        d.on("contract_getinfobyid", req -> withLines(req, PRODUCTS));
        d.on("contract_cud", req -> keepLines(req, PRODUCTS));
        d.on("contract_closeopen", this::closeOpen);
        for (String prefix : new String[]{"pay", "receive", "payactual", "receiveactual"}) {
            d.on(prefix + "_getinfobyid", req -> withLines(req, PLAN_LINES));
            d.on(prefix + "_cud", req -> keepLines(req, PLAN_LINES));
        }
        for (String command : new String[]{"contract_proforms", "pay_proforms", "receive_proforms",
                "payactual_proforms", "receiveactual_proforms"}) {
            d.on(command, this::lineForm);
        }
        d.on("product_getbomproperty", this::bomProperty);
        d.on("product_basicgroups", this::unitGroups);
        d.on("product_basicbygroupid", this::unitsOfGroup);
        d.on("product_category", this::categories);
        d.on("cust_currency", this::currencies);
        d.on("cust_ratebycurre", this::rate);
        d.on("cust_settlement", req -> Store.arr(store.root, "settlements"));
        d.on("report_list", this::reports);
        d.on("report_getinfobyid", this::report);
        d.on("report_cud", this::reportCud);
        d.on("sys_requirementlist", this::requirements);
        d.on("sys_requirementinfo", this::requirement);
        d.on("sys_requirementcud", this::requirementCud);
        d.on("clue_getinfobyid", this::clueDetails);
        d.on("clue_convert", this::convertChoices);
        d.on("clue_convertoper", this::convert);
        d.on("clue_convertinfo", this::convertInfo);
        d.on("opportunity_conrolelist", this::contactRoles);
        d.on("opportunity_conroleedit", this::editContactRole);
        d.on("opportunity_getinfobyid", this::withApprovalFlag);
        d.on("apply_list", this::approvalList);
        d.on("apply_cud", this::apply);
        d.on("apply_audit", this::audit);
        d.on("apply_delegate", this::delegate);
    }

    /** The plain module command of ModuleHandlers (list, details, cud) for the request's command. */
    private JsonElement plain(Req req) throws ApiError {
        Handler handler = modules.handlerFor(req.command);
        if (handler == null) {
            throw new ApiError(Dispatcher.BAD_REQUEST, "未知的请求命令: " + req.command);
        }
        return handler.handle(req);
    }

    private JsonObject moduleOf(Req req) throws ApiError {
        String prefix = req.command.substring(0, req.command.indexOf('_'));
        JsonObject module = store.moduleByPrefix(prefix);
        if (module == null) {
            throw new ApiError(Dispatcher.REFUSED, "模块不存在: " + prefix);
        }
        return module;
    }

    // ---- lines of contracts and plans ----

    /**
     * The record's details with its lines: the products of a contract as an array, the detail
     * lines of a plan as the text the plan screens read (an array with single quotes).
     */
    private JsonElement withLines(Req req, String key) throws ApiError {
        JsonObject data = plain(req).getAsJsonObject();
        JsonObject rec = store.record(Store.str(moduleOf(req), "modulePort"), req.str("id"));
        if (rec != null) {
            JsonObject info = data.getAsJsonObject("formInfo");
            JsonArray lines = Store.arr(rec, key);
            if (PRODUCTS.equals(key)) {
                info.add(key, lines.deepCopy());
                info.addProperty("terminationStates", Store.str(rec, "terminationStates").isEmpty()
                        ? "打开" : Store.str(rec, "terminationStates"));
                JsonArray permissions = data.getAsJsonArray("permissions");
                if (modules.canChange(rec, req.userId)) {
                    permissions.add(ModuleHandlers.permission("关闭", "close"));
                    permissions.add(ModuleHandlers.permission("打开", "open"));
                }
            } else {
                JsonArray shown = new JsonArray();
                for (JsonElement e : lines) {
                    JsonObject line = e.getAsJsonObject().deepCopy();
                    for (Map.Entry<String, JsonElement> f : line.entrySet()) {
                        if (f.getValue().isJsonPrimitive()) {
                            f.setValue(new JsonPrimitive(Store.relative(f.getValue().getAsString())));
                        }
                    }
                    shown.add(line);
                }
                info.addProperty(key, shown.toString().replace("\"", "'"));
            }
        }
        return data;
    }

    /**
     * Creates, changes or deletes the record as every module does, then keeps the lines sent with
     * it. A plan's total (singleSum) is the sum of its lines' money; a contract keeps the totals
     * its product page sent.
     */
    private JsonElement keepLines(Req req, String key) throws ApiError {
        JsonObject module = moduleOf(req);
        JsonElement result = plain(req);
        if ("delete".equals(req.str("isCUD")) || !req.json.has(key)) {
            return result;
        }
        JsonObject rec = store.record(Store.str(module, "modulePort"), Store.str(result.getAsJsonObject(), "id"));
        if (rec == null) {
            return result;
        }
        JsonElement sent = req.json.get(key);
        JsonArray lines = sent.isJsonArray() ? sent.getAsJsonArray()
                : new JsonParser().parse(sent.getAsString().replace("'", "\"")).getAsJsonArray();
        rec.add(key, lines);
        if (req.json.has("contractType")) {
            rec.addProperty("contractType", req.str("contractType"));
        }
        if (PLAN_LINES.equals(key)) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                String money = Store.str(line, line.has("planMoney") ? "planMoney" : "money").replace(",", "");
                if (!money.isEmpty()) {
                    sum = sum.add(new BigDecimal(money));
                }
            }
            rec.addProperty("singleSum", sum.stripTrailingZeros().toPlainString());
        }
        return modules.listRow(module, rec);
    }

    /** contract_closeopen: operType "close" (with reason and description) or "open". */
    private JsonElement closeOpen(Req req) throws ApiError {
        JsonObject rec = store.record("bh_contract", req.str("id"));
        if (rec == null) {
            throw new ApiError(Dispatcher.REFUSED, "该记录不存在或已被删除");
        }
        if (!modules.canChange(rec, req.userId)) {
            throw new ApiError(Dispatcher.REFUSED, "没有修改权限");
        }
        boolean close = "close".equals(req.str("operType"));
        rec.addProperty("terminationStates", close ? "关闭" : "打开");
        rec.addProperty("closeReason", close ? req.str("closeReason") : "");
        rec.addProperty("closeDesc", close ? req.str("closeDesc") : "");
        rec.addProperty("modifiedTime", Store.now());
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(rec, "id"));
        data.addProperty("terminationStates", Store.str(rec, "terminationStates"));
        return data;
    }

    /** The form of one line (contract product, plan period, actual payment) from the seed's lineForms. */
    private JsonElement lineForm(Req req) throws ApiError {
        JsonObject form = Store.objOf(Store.objOf(store.root, "lineForms"), req.command);
        if (form.entrySet().isEmpty()) {
            throw new ApiError(Dispatcher.REFUSED, "没有明细表单: " + req.command);
        }
        JsonObject data = new JsonObject();
        data.addProperty("formtemplateVer", "1");
        data.add("formtemplate", ModuleHandlers.formTemplate(form));
        data.add("formInfo", new JsonObject());
        return data;
    }

    // ---- products, units, categories, currencies ----

    /** product_getbomproperty: whether the product is a mother part (may have child parts). */
    private JsonElement bomProperty(Req req) {
        JsonObject product = store.record("bh_product", req.str("id"));
        JsonObject data = new JsonObject();
        data.addProperty("motherPart", product != null && Store.bool(product, "motherPart"));
        return data;
    }

    /** product_basicgroups: the unit groups, in the list form ({"listdata": {"list": [...]}}). */
    private JsonElement unitGroups(Req req) {
        JsonArray list = new JsonArray();
        String word = req.str("searchVallist").trim();
        for (JsonElement e : store.records("bh_unit_group")) {
            JsonObject g = e.getAsJsonObject();
            if (word.isEmpty() || Store.str(g, "name").contains(word)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(g, "id"));
                o.addProperty("name", Store.str(g, "name"));
                o.addProperty("unitGroupType", Store.str(g, "unitGroupType"));
                o.addProperty("type", Store.str(g, "unitGroupType"));
                list.add(o);
            }
        }
        JsonObject listdata = new JsonObject();
        listdata.addProperty("total", list.size());
        listdata.add("list", list);
        JsonObject data = new JsonObject();
        data.add("listdata", listdata);
        return data;
    }

    /** product_basicbygroupid: the units of group id; type "是" marks the group's main unit. */
    private JsonElement unitsOfGroup(Req req) throws ApiError {
        JsonObject group = store.record("bh_unit_group", req.str("id"));
        if (group == null) {
            throw new ApiError(Dispatcher.REFUSED, "计量单位组不存在");
        }
        JsonArray units = new JsonArray();
        for (JsonElement e : Store.arr(group, "units")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(u, "id"));
            o.addProperty("name", Store.str(u, "name"));
            o.addProperty("type", Store.bool(u, "main") ? "是" : "否");
            o.addProperty("converRate", Store.str(u, "converRate"));
            o.addProperty("unitGroupType", Store.str(group, "unitGroupType"));
            units.add(o);
        }
        return units;
    }

    /**
     * product_category: the categories under id ("" for the top level), or every category whose
     * name holds the search word; lastLevel "1" for one without sub-categories.
     */
    private JsonElement categories(Req req) {
        JsonArray all = store.records("bh_product_category");
        String parent = req.str("id");
        String word = req.str("searchVallist").trim();
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            boolean hit = word.isEmpty() ? parent.equals(Store.str(c, "pid")) : Store.str(c, "name").contains(word);
            if (!hit) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(c, "id"));
            o.addProperty("name", Store.str(c, "name"));
            o.addProperty("lastLevel", Store.find(all, "pid", Store.str(c, "id")) == null ? "1" : "0");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("listdata", list);
        return data;
    }

    /** cust_currency: the currencies; stanmoneyRate "1" marks the base currency. */
    private JsonElement currencies(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.arr(store.root, "currencies")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "currencyName", "currencyCode", "symbol", "stanmoneyRate"}) {
                o.addProperty(key, Store.str(c, key));
            }
            list.add(o);
        }
        return list;
    }

    /** cust_ratebycurre: the currency's rate on orderDate, the latest rate dated on or before it. */
    private JsonElement rate(Req req) throws ApiError {
        JsonObject currency = Store.find(Store.arr(store.root, "currencies"), "id", req.str("currencyId"));
        if (currency == null) {
            throw new ApiError(Dispatcher.REFUSED, "币种不存在");
        }
        long day = Store.parseTime(req.str("orderDate"));
        String rate = Store.str(currency, "stanmoneyRate");
        long best = Long.MIN_VALUE;
        for (JsonElement e : Store.arr(currency, "rates")) {
            JsonObject r = e.getAsJsonObject();
            long from = Store.parseTime(Store.relative(Store.str(r, "from")));
            if ((day == 0 || from <= day) && from >= best) {
                best = from;
                rate = Store.str(r, "rate");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("currencyId", Store.str(currency, "id"));
        data.addProperty("rate", rate);
        return data;
    }

    // ---- work reports ----

    private static final String REPORTS = "bh_report";

    /** The users a report's entries (users, groups, organisations) reach; forwards only or not. */
    private Set<String> reached(JsonObject report, boolean forwards) {
        Set<String> users = new LinkedHashSet<>();
        for (JsonElement e : Store.arr(report, "tusers")) {
            JsonObject to = e.getAsJsonObject();
            if (Store.bool(to, "isTran") != forwards) {
                continue;
            }
            for (String id : ids(Store.str(to, "toUserIds"))) {
                users.add(id);
            }
            for (String id : ids(Store.str(to, "toGroupIds"))) {
                JsonObject group = Store.find(Store.arr(store.root, "groups"), "id", id);
                for (JsonElement u : Store.arr(group == null ? new JsonObject() : group, "userIds")) {
                    users.add(u.getAsString());
                }
            }
            for (String id : ids(Store.str(to, "toOrgIds"))) {
                for (JsonElement u : store.users()) {
                    if (store.inOrg(Store.str(u.getAsJsonObject(), "orgId"), id)) {
                        users.add(Store.str(u.getAsJsonObject(), "userId"));
                    }
                }
            }
        }
        return users;
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /**
     * report_list: type 1 the user's sent reports, 2 sent reports addressed to the user, 3 sent
     * reports forwarded to the user, 4 the user's drafts; dicSearch TYPE filters by report type
     * (1 daily, 2 weekly, 3 monthly), searchVallist by theme or text; number/size page it.
     */
    private JsonElement reports(Req req) {
        String type = req.str("type");
        String word = req.str("searchVallist").trim();
        Set<String> types = new LinkedHashSet<>();
        JsonElement dic = req.json.get("dicSearch");
        if (dic != null && dic.isJsonArray()) {
            for (JsonElement f : dic.getAsJsonArray()) {
                if ("TYPE".equals(Store.str(f.getAsJsonObject(), "dicPojoName"))) {
                    for (JsonElement v : Store.arr(f.getAsJsonObject(), "dicValues")) {
                        types.add(v.getAsString());
                    }
                }
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.records(REPORTS)) {
            JsonObject r = e.getAsJsonObject();
            boolean mine = req.userId.equals(Store.str(r, "ownerId"));
            boolean sent = "1".equals(Store.str(r, "status"));
            boolean in;
            switch (type) {
                case "1":
                    in = mine && sent;
                    break;
                case "3":
                    in = sent && reached(r, true).contains(req.userId);
                    break;
                case "4":
                    in = mine && !sent;
                    break;
                default:
                    in = sent && reached(r, false).contains(req.userId);
                    break;
            }
            if (!in || (!types.isEmpty() && !types.contains(Store.str(r, "reportType")))) {
                continue;
            }
            if (!word.isEmpty() && !Store.str(r, "theme").contains(word) && !Store.str(r, "workContent").contains(word)) {
                continue;
            }
            hits.add(r);
        }
        hits.sort((a, b) -> Long.compare(b.get("modifiedTime").getAsLong(), a.get("modifiedTime").getAsLong()));
        int size = Math.max(1, req.intOf("size", 50));
        int pages = Math.max(1, (hits.size() + size - 1) / size);
        int page = Math.min(Math.max(1, req.intOf("number", 1)), pages);
        JsonArray datas = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            datas.add(reportRow(hits.get(i), req.userId));
        }
        JsonObject workReportsPage = new JsonObject();
        workReportsPage.add("datas", datas);
        workReportsPage.addProperty("currentPage", page);
        workReportsPage.addProperty("totalPage", pages);
        workReportsPage.addProperty("total", hits.size());
        JsonObject data = new JsonObject();
        data.add("workReportsPage", workReportsPage);
        return data;
    }

    /** A list row; qusers has one entry per reader addressed, the asking user's own last. */
    private JsonObject reportRow(JsonObject r, String userId) {
        String owner = Store.str(r, "ownerId");
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.str(r, "id"));
        row.addProperty("theme", Store.str(r, "theme"));
        row.addProperty("type", Store.str(r, "reportType"));
        row.addProperty("userId", owner);
        row.addProperty("userName", store.userName(owner));
        row.addProperty("portraitUri", Store.str(store.user(owner), "photo"));
        row.add("createdTime", Store.timeBox(r.get("createdTime").getAsLong()));
        row.add("modifiedTime", Store.timeBox(r.get("modifiedTime").getAsLong()));
        Set<String> readers = new LinkedHashSet<>(reached(r, false));
        readers.addAll(reached(r, true));
        if (readers.remove(userId)) {
            readers.add(userId);
        }
        JsonArray qusers = new JsonArray();
        for (String id : readers) {
            JsonObject q = new JsonObject();
            q.addProperty("toUserId", id);
            q.addProperty("isView", read(r, id) ? 1 : 0);
            qusers.add(q);
        }
        row.add("qusers", qusers);
        return row;
    }

    private static boolean read(JsonObject report, String userId) {
        return Store.arr(report, "readers").contains(new JsonPrimitive(userId));
    }

    /** report_getinfobyid: the report, names of everyone it names, comments and praises; marks it read. */
    private JsonElement report(Req req) throws ApiError {
        String id = req.str("id");
        JsonObject r = store.record(REPORTS, id);
        if (r == null) {
            throw new ApiError(Dispatcher.REFUSED, "该报告不存在或已被删除");
        }
        boolean mine = req.userId.equals(Store.str(r, "ownerId"));
        if (!mine && !reached(r, false).contains(req.userId) && !reached(r, true).contains(req.userId)) {
            throw new ApiError(Dispatcher.REFUSED, "对不起,您没有查看权限!");
        }
        if (!mine && !read(r, req.userId)) {
            Store.arr(r, "readers").add(req.userId);
        }
        String owner = Store.str(r, "ownerId");
        JsonObject work = new JsonObject();
        work.addProperty("id", id);
        work.addProperty("reportType", Store.str(r, "reportType"));
        work.addProperty("theme", Store.str(r, "theme"));
        work.addProperty("workContent", Store.str(r, "workContent"));
        work.addProperty("workPlan", Store.str(r, "workPlan"));
        work.addProperty("status", Store.str(r, "status"));
        work.add("createdTime", Store.timeBox(r.get("createdTime").getAsLong()));
        work.add("modifiedTime", Store.timeBox(r.get("modifiedTime").getAsLong()));
        work.addProperty("creatorId", owner);
        work.addProperty("creatorName", store.userName(owner));
        work.addProperty("portraitUri", Store.str(store.user(owner), "photo"));
        work.add("tusers", Store.arr(r, "tusers").deepCopy());
        JsonObject names = new JsonObject();
        for (JsonElement u : store.users()) {
            names.addProperty(Store.str(u.getAsJsonObject(), "userId"), Store.str(u.getAsJsonObject(), "name"));
        }
        for (JsonElement g : Store.arr(store.root, "groups")) {
            names.addProperty(Store.str(g.getAsJsonObject(), "id"), Store.str(g.getAsJsonObject(), "groupName"));
        }
        for (JsonElement o : Store.arr(store.root, "orgs")) {
            names.addProperty(Store.str(o.getAsJsonObject(), "id"), Store.str(o.getAsJsonObject(), "name"));
        }
        JsonObject orgNames = new JsonObject();
        JsonObject org = Store.find(Store.arr(store.root, "orgs"), "id", Store.str(store.user(owner), "orgId"));
        orgNames.addProperty(owner, Store.str(org, "name"));
        JsonObject social = new JsonObject();
        social.addProperty("commentNum", MessageHandlers.comments(store, id).size());
        social.add("praises", MessageHandlers.praises(store, id));
        JsonObject socials = new JsonObject();
        socials.add(id, social);
        JsonObject data = new JsonObject();
        data.add("workreport", work);
        data.add("idNameMap", names);
        data.add("idOrgNameMap", orgNames);
        data.add("commentsAndPraisesMap", socials);
        data.add("replysMap", new JsonObject());
        return data;
    }

    /** report_cud: create or update (type 1 sends, 4 keeps a draft) or delete the user's own report. */
    private JsonElement reportCud(Req req) throws ApiError {
        String action = req.str("isCUD");
        JsonObject r;
        if ("create".equals(action)) {
            r = new JsonObject();
            r.addProperty("id", store.newId("report"));
            r.addProperty("ownerId", req.userId);
            r.addProperty("creatorId", req.userId);
            r.addProperty("creatorName", store.userName(req.userId));
            r.addProperty("createdTime", Store.now());
            r.add("readers", new JsonArray());
            store.records(REPORTS).add(r);
        } else {
            r = store.record(REPORTS, req.str("id"));
            if (r == null) {
                throw new ApiError(Dispatcher.REFUSED, "该报告不存在或已被删除");
            }
            if (!req.userId.equals(Store.str(r, "ownerId"))) {
                throw new ApiError(Dispatcher.REFUSED, "只能修改或删除自己的报告");
            }
            if ("delete".equals(action)) {
                store.records(REPORTS).remove(r);
                JsonObject data = new JsonObject();
                data.addProperty("id", Store.str(r, "id"));
                return data;
            }
        }
        if (req.str("name").trim().isEmpty() || req.str("reportContent").trim().isEmpty()) {
            throw new ApiError(Dispatcher.REFUSED, "报告主题和工作总结不能为空");
        }
        r.addProperty("reportType", req.str("reportType"));
        r.addProperty("theme", req.str("name"));
        r.addProperty("workContent", req.str("reportContent"));
        r.addProperty("workPlan", req.str("reportPlan"));
        r.addProperty("status", "4".equals(req.str("type")) ? "4" : "1");
        r.add("tusers", req.str("tranStrAll").isEmpty() ? new JsonArray()
                : new JsonParser().parse(req.str("tranStrAll")).getAsJsonArray());
        r.addProperty("modifiedTime", Store.now());
        SystemHandlers.addFiles(store, req, Store.str(r, "id"), REPORTS);
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(r, "id"));
        return data;
    }

    // ---- requirements of a record ----

    private static final String REQUIREMENTS = "bh_requirement";

    /** sys_requirementlist: the requirements of record dataId, rows keyed by column (ID, NAME, STATUS). */
    private JsonElement requirements(Req req) {
        String dataId = req.str("dataId");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.records(REQUIREMENTS)) {
            if (dataId.equals(Store.str(e.getAsJsonObject(), "dataId"))) {
                hits.add(e.getAsJsonObject());
            }
        }
        hits.sort((a, b) -> Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong()));
        int page = Math.max(1, req.intOf("currentPage", 1));
        int size = Math.max(1, req.intOf("limit", 50));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            JsonObject r = hits.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("ID", Store.str(r, "id"));
            row.addProperty("NAME", Store.str(r, "name"));
            row.addProperty("STATUS", Store.str(r, "status"));
            row.addProperty("CREATOR_NAME", Store.str(r, "creatorName"));
            row.addProperty("CREATED_TIME", Store.format(r.get("createdTime").getAsLong()));
            list.add(row);
        }
        JsonObject listdata = new JsonObject();
        listdata.addProperty("total", hits.size());
        listdata.addProperty("currentPage", page);
        listdata.add("list", list);
        JsonArray operations = new JsonArray();
        JsonObject owner = recordAnywhere(dataId);
        if (owner != null && modules.canChange(owner, req.userId)) {
            operations.add("create");
        }
        JsonObject data = new JsonObject();
        data.add("operations", operations);
        data.add("listdata", listdata);
        return data;
    }

    private JsonObject recordAnywhere(String id) {
        String port = store.portOfRecord(id);
        return port == null ? null : store.record(port, id);
    }

    /** sys_requirementinfo: the requirement's values, with its attachments as the "annex" module. */
    private JsonElement requirement(Req req) throws ApiError {
        JsonObject r = store.record(REQUIREMENTS, req.str("id"));
        if (r == null) {
            throw new ApiError(Dispatcher.REFUSED, "该需求不存在或已被删除");
        }
        JsonObject info = ModuleHandlers.formInfo(r);
        JsonObject annex = new JsonObject();
        annex.addProperty("moduleId", "m_attachment");
        annex.addProperty("moduleName", "附件");
        annex.addProperty("modulePort", "bh_attachment");
        annex.addProperty("moduleUrl", "/icons/bh_attachment.png");
        annex.addProperty("moduleInvefield", "dataId");
        annex.addProperty("moduleRelNum", SystemHandlers.filesOf(store, Store.str(r, "id")).size());
        info.add("annex", annex);
        return info;
    }

    /** sys_requirementcud: add (to record dataId), update or delete a requirement. */
    private JsonElement requirementCud(Req req) throws ApiError {
        String action = req.str("isCUD");
        JsonObject r;
        if ("add".equals(action)) {
            JsonObject owner = recordAnywhere(req.str("dataId"));
            if (owner == null) {
                throw new ApiError(Dispatcher.REFUSED, "需求所属的记录不存在");
            }
            r = new JsonObject();
            r.addProperty("id", store.newId("requirement"));
            r.addProperty("dataId", req.str("dataId"));
            r.addProperty("dataName", Store.str(owner, "name"));
            r.addProperty("moduleType", store.portOfRecord(req.str("dataId")));
            r.addProperty("ownerId", req.userId);
            r.addProperty("creatorId", req.userId);
            r.addProperty("creatorName", store.userName(req.userId));
            r.addProperty("createdTime", Store.now());
            store.records(REQUIREMENTS).add(r);
        } else {
            r = store.record(REQUIREMENTS, req.str("id"));
            if (r == null) {
                throw new ApiError(Dispatcher.REFUSED, "该需求不存在或已被删除");
            }
            if ("delete".equals(action)) {
                store.records(REQUIREMENTS).remove(r);
                JsonObject data = new JsonObject();
                data.addProperty("id", Store.str(r, "id"));
                return data;
            }
        }
        if (req.str("name").trim().isEmpty()) {
            throw new ApiError(Dispatcher.REFUSED, "需求描述不能为空");
        }
        r.addProperty("name", req.str("name"));
        r.addProperty("status", req.str("status"));
        r.addProperty("modifierName", store.userName(req.userId));
        r.addProperty("modifiedTime", Store.now());
        SystemHandlers.addFiles(store, req, Store.str(r, "id"), REQUIREMENTS);
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(r, "id"));
        return data;
    }

    // ---- clue conversion ----

    private static final String CLUES = "bh_clue";
    private static final String CONVERTED = "已转化";

    /** clue_getinfobyid: the clue's details; one not yet converted offers 转换 to whoever may change it. */
    private JsonElement clueDetails(Req req) throws ApiError {
        JsonObject data = plain(req).getAsJsonObject();
        JsonObject rec = store.record(CLUES, req.str("id"));
        if (rec != null && !CONVERTED.equals(Store.str(rec, "status")) && modules.canChange(rec, req.userId)) {
            data.getAsJsonArray("permissions").add(ModuleHandlers.permission("转换", "convert"));
        }
        return data;
    }

    private JsonObject clue(Req req, String id) throws ApiError {
        JsonObject rec = store.record(CLUES, id);
        if (rec == null) {
            throw new ApiError(Dispatcher.REFUSED, "该线索不存在或已被删除");
        }
        return rec;
    }

    /** Whether the module's field requires unique values ("unique" in the seed's field list). */
    private boolean unique(String port, String key) {
        JsonObject module = store.moduleByPort(port);
        JsonObject field = module == null ? null : ModuleHandlers.field(module, key);
        return field != null && Store.bool(field, "unique");
    }

    /**
     * clue_convert: what converting the clue meets: the customers named like the clue's company,
     * the contacts with its mobile phone or its name, whether those values must stay unique, and
     * the form of the opportunity that may be created with it.
     */
    private JsonElement convertChoices(Req req) throws ApiError {
        JsonObject clue = clue(req, req.str("id"));
        if (CONVERTED.equals(Store.str(clue, "status"))) {
            throw new ApiError(Dispatcher.REFUSED, "该线索已转换");
        }
        String company = Store.str(clue, "companyName");
        String phone = Store.str(clue, "mobilePhone");
        String name = Store.str(clue, "name");
        JsonArray customers = new JsonArray();
        for (JsonElement e : store.records("bh_customer")) {
            JsonObject c = e.getAsJsonObject();
            if (!company.isEmpty() && company.equals(Store.str(c, "name"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(c, "id"));
                o.addProperty("name", Store.str(c, "name"));
                o.addProperty("phone", Store.str(c, "phone"));
                o.addProperty("address", Store.str(c, "address"));
                customers.add(o);
            }
        }
        JsonArray byPhone = new JsonArray();
        JsonArray byName = new JsonArray();
        for (JsonElement e : store.records("bh_contact")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(c, "id"));
            o.addProperty("name", Store.str(c, "name"));
            o.addProperty("customerName", Store.str(c, "customerName"));
            o.addProperty("customerId", Store.str(c, "customerId"));
            o.addProperty("mobilePhone", Store.str(c, "mobilePhone"));
            if (!phone.isEmpty() && phone.equals(Store.str(c, "mobilePhone"))) {
                byPhone.add(o);
            }
            if (!name.isEmpty() && name.equals(Store.str(c, "name"))) {
                byName.add(o);
            }
        }
        JsonArray form = new JsonArray();
        JsonObject opportunity = store.moduleByPort("bh_opportunity");
        JsonArray forms = ModuleHandlers.formTemplate(opportunity).getAsJsonArray("forms");
        if (forms.size() > 0) {
            form = forms.get(0).getAsJsonObject().getAsJsonArray("fieldSet");
        }
        JsonObject data = new JsonObject();
        data.addProperty("clueId", Store.str(clue, "id"));
        data.addProperty("contactName", name);
        data.addProperty("mobilePhone", phone);
        data.addProperty("customerName", company);
        data.addProperty("customerNameOnly", unique("bh_customer", "name") ? "1" : "0");
        data.addProperty("contactMobilePhoneOnly", unique("bh_contact", "mobilePhone") ? "1" : "0");
        data.addProperty("contactNameOnly", unique("bh_contact", "name") ? "1" : "0");
        data.addProperty("customerNameNum", customers.size());
        data.addProperty("contactMobilePhoneNum", byPhone.size());
        data.addProperty("contactNameNum", byName.size());
        data.add("customerNames", customers);
        data.add("contactMobilePhones", byPhone);
        data.add("contactNames", byName);
        data.add("contactRoles", Store.arr(store.root, "contactRoles").deepCopy());
        data.add("formtemplate", form);
        return data;
    }

    /** Creates a record through the module's own cud command, as a user of the app would. */
    private JsonObject create(String prefix, JsonObject values, String userId) throws ApiError {
        JsonObject json = new JsonObject();
        json.addProperty("isCUD", "add");
        JsonArray list = new JsonArray();
        list.add(values);
        json.add(prefix + "list", list);
        JsonElement row = plain(new Req(prefix + "_cud", json, userId, null, null));
        JsonObject module = store.moduleByPrefix(prefix);
        return store.record(Store.str(module, "modulePort"), Store.str(row.getAsJsonObject(), "id"));
    }

    /**
     * clue_convertoper: converts the clue. customerType "1" creates a customer from the clue's
     * company, "2" takes customerId, "0" none; contactType "1" creates a contact from the clue's
     * person, "2" takes contactId; an opportunity is created when its values are sent. A value
     * that must stay unique and is taken makes the conversion fail ("result": "fail").
     */
    private JsonElement convert(Req req) throws ApiError {
        JsonObject how = req.obj("clueConvert");
        JsonObject clue = clue(req, Store.str(how, "clueId"));
        if (CONVERTED.equals(Store.str(clue, "status"))) {
            throw new ApiError(Dispatcher.REFUSED, "该线索已转换");
        }
        String customerType = Store.str(how, "customerType");
        String contactType = Store.str(how, "contactType");
        String ownerId = store.user(Store.str(how, "ownerId")) == null ? req.userId : Store.str(how, "ownerId");
        JsonObject data = new JsonObject();
        if (("1".equals(customerType) && unique("bh_customer", "name")
                && Store.find(store.records("bh_customer"), "name", Store.str(clue, "companyName")) != null)
                || ("1".equals(contactType) && unique("bh_contact", "mobilePhone")
                && Store.find(store.records("bh_contact"), "mobilePhone", Store.str(clue, "mobilePhone")) != null)) {
            data.addProperty("result", "fail");
            return data;
        }
        JsonObject customer = null;
        if ("1".equals(customerType)) {
            JsonObject values = new JsonObject();
            values.addProperty("name", Store.str(clue, "companyName"));
            values.addProperty("phone", Store.str(clue, "companyTel"));
            values.addProperty("ownerId", ownerId);
            customer = create("cust", values, req.userId);
        } else if ("2".equals(customerType)) {
            customer = store.record("bh_customer", Store.str(how, "customerId"));
        }
        JsonObject contact = null;
        if ("1".equals(contactType)) {
            JsonObject values = new JsonObject();
            values.addProperty("name", Store.str(clue, "name"));
            values.addProperty("mobilePhone", Store.str(clue, "mobilePhone"));
            values.addProperty("ownerId", ownerId);
            if (customer != null) {
                values.addProperty("customerId", Store.str(customer, "id"));
            }
            contact = create("contact", values, req.userId);
        } else if ("2".equals(contactType)) {
            contact = store.record("bh_contact", Store.str(how, "contactId"));
            if (contact != null && customer == null && !Store.str(contact, "customerId").isEmpty()) {
                customer = store.record("bh_customer", Store.str(contact, "customerId"));
            }
        }
        if (contact == null && customer == null) {
            throw new ApiError(Dispatcher.REFUSED, "请选择转换选项!");
        }
        JsonObject opportunity = null;
        if (req.json.has("opportunity") && req.json.get("opportunity").isJsonObject()) {
            JsonObject values = new JsonObject();
            for (Map.Entry<String, JsonElement> e : req.obj("opportunity").entrySet()) {
                if (e.getValue().isJsonPrimitive() && !Store.str(req.obj("opportunity"), e.getKey()).trim().isEmpty()) {
                    values.addProperty(e.getKey(), Store.str(req.obj("opportunity"), e.getKey()).trim());
                }
            }
            if (customer != null) {
                values.addProperty("customerId", Store.str(customer, "id"));
                values.remove("customerName");
            }
            values.addProperty("ownerId", ownerId);
            opportunity = create("opportunity", values, req.userId);
            if (contact != null) {
                link(opportunity, contact, Store.str(how, "contactRole").trim(), req.userId);
            }
        }
        clue.addProperty("status", CONVERTED);
        clue.addProperty("convertCustomerId", customer == null ? "" : Store.str(customer, "id"));
        clue.addProperty("convertContactId", contact == null ? "" : Store.str(contact, "id"));
        clue.addProperty("convertOpportunityId", opportunity == null ? "" : Store.str(opportunity, "id"));
        clue.addProperty("modifiedTime", Store.now());
        data.addProperty("result", "success");
        data.addProperty("convertSuccess", Store.str(clue, "id"));
        return data;
    }

    /** clue_convertinfo: the customer, contact and opportunity a converted clue became. */
    private JsonElement convertInfo(Req req) throws ApiError {
        JsonObject clue = clue(req, req.str("id"));
        JsonObject data = new JsonObject();
        String[][] parts = {{"customer", "bh_customer", "convertCustomerId"},
                {"contact", "bh_contact", "convertContactId"},
                {"opportunity", "bh_opportunity", "convertOpportunityId"}};
        for (String[] part : parts) {
            JsonObject rec = store.record(part[1], Store.str(clue, part[2]));
            if (rec != null) {
                data.addProperty(part[0] + "Id", Store.str(rec, "id"));
                data.addProperty(part[0] + "Name", Store.str(rec, "name"));
            }
        }
        return data;
    }

    // ---- contact roles of an opportunity ----

    private static final String ROLES = "bh_opportunity_contact";

    /** The link of contact contactId to opportunity oppId, or null. */
    private JsonObject roleLink(String oppId, String contactId) {
        for (JsonElement e : store.records(ROLES)) {
            JsonObject link = e.getAsJsonObject();
            if (oppId.equals(Store.str(link, "opportunityId")) && contactId.equals(Store.str(link, "contactId"))) {
                return link;
            }
        }
        return null;
    }

    /**
     * opportunity_conrolelist: relType 1 the contacts linked to the opportunity with their role,
     * 2 the contacts of its customer, 3 every contact; searchVallist filters by name. Rows are
     * keyed by column (ID is the contact's id); contactRole lists the roles to choose from.
     */
    private JsonElement contactRoles(Req req) throws ApiError {
        JsonObject opp = store.record("bh_opportunity", req.str("id"));
        if (opp == null) {
            throw new ApiError(Dispatcher.REFUSED, "该商机不存在或已被删除");
        }
        String relType = req.str("relType");
        String word = req.str("searchVallist").trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.records("bh_contact")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject link = roleLink(Store.str(opp, "id"), Store.str(c, "id"));
            boolean in = "1".equals(relType) ? link != null
                    : !"2".equals(relType) || Store.str(opp, "customerId").equals(Store.str(c, "customerId"));
            if (!in || (!word.isEmpty() && !Store.str(c, "name").contains(word))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("ID", Store.str(c, "id"));
            row.addProperty("NAME", Store.str(c, "name"));
            row.addProperty("CUSTOMER_NAME", Store.str(c, "customerName"));
            row.addProperty("POSITION", Store.str(c, "position"));
            row.addProperty("CONTACT_ROLE", link == null ? "" : Store.str(link, "contactRole"));
            hits.add(row);
        }
        int page = Math.max(1, req.intOf("currentPage", 1));
        int size = Math.max(1, req.intOf("limit", 50));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            list.add(hits.get(i));
        }
        JsonObject listdata = new JsonObject();
        listdata.addProperty("total", hits.size());
        listdata.add("list", list);
        JsonObject data = new JsonObject();
        data.add("listdata", listdata);
        data.add("contactRole", Store.arr(store.root, "contactRoles").deepCopy());
        return data;
    }

    /** Links the contact to the opportunity with this role, or changes the role of the link. */
    private void link(JsonObject opp, JsonObject contact, String role, String userId) {
        JsonObject link = roleLink(Store.str(opp, "id"), Store.str(contact, "id"));
        if (link == null) {
            link = new JsonObject();
            link.addProperty("id", store.newId("oppcontact"));
            link.addProperty("opportunityId", Store.str(opp, "id"));
            link.addProperty("opportunityName", Store.str(opp, "name"));
            link.addProperty("contactId", Store.str(contact, "id"));
            link.addProperty("contactName", Store.str(contact, "name"));
            link.addProperty("name", Store.str(contact, "name"));
            link.addProperty("ownerId", Store.str(opp, "ownerId"));
            link.addProperty("creatorId", userId);
            link.addProperty("createdTime", Store.now());
            store.records(ROLES).add(link);
        }
        link.addProperty("contactRole", role);
        link.addProperty("modifiedTime", Store.now());
    }

    /**
     * opportunity_conroleedit: conroleeditlist [{contactId, contactRole}]; opName "add" links the
     * contacts to the opportunity, "update" changes the roles of linked ones.
     */
    private JsonElement editContactRole(Req req) throws ApiError {
        JsonObject opp = store.record("bh_opportunity", req.str("id"));
        if (opp == null) {
            throw new ApiError(Dispatcher.REFUSED, "该商机不存在或已被删除");
        }
        if (!modules.canChange(opp, req.userId)) {
            throw new ApiError(Dispatcher.REFUSED, "没有修改权限");
        }
        boolean add = "add".equals(req.str("opName"));
        JsonElement sent = req.json.get("conroleeditlist");
        JsonArray edits = sent == null ? new JsonArray() : sent.isJsonArray() ? sent.getAsJsonArray()
                : new JsonParser().parse(sent.getAsString()).getAsJsonArray();
        for (JsonElement e : edits) {
            JsonObject edit = e.getAsJsonObject();
            JsonObject contact = store.record("bh_contact", Store.str(edit, "contactId"));
            if (contact == null || (!add && roleLink(Store.str(opp, "id"), Store.str(contact, "id")) == null)) {
                throw new ApiError(Dispatcher.REFUSED, "联系人不存在或未关联: " + Store.str(edit, "contactId"));
            }
            link(opp, contact, Store.str(edit, "contactRole"), req.userId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(opp, "id"));
        return data;
    }

    // ---- approvals ----

    /** The approval (approvalId, else the latest of record id) and its step waiting for this user. */
    private JsonObject[] pendingStep(Req req) throws ApiError {
        JsonObject approval = Store.find(Store.arr(store.root, "approvals"), "id", req.str("approvalId"));
        if (approval == null) {
            for (JsonElement e : Store.arr(store.root, "approvals")) {
                JsonObject a = e.getAsJsonObject();
                if (req.str("id").equals(Store.str(a, "dataId"))
                        && (approval == null || a.get("time").getAsLong() > approval.get("time").getAsLong())) {
                    approval = a;
                }
            }
        }
        if (approval == null) {
            throw new ApiError(Dispatcher.REFUSED, "审批不存在");
        }
        for (JsonElement s : Store.arr(approval, "steps")) {
            JsonObject step = s.getAsJsonObject();
            if (Store.intOf(step, "status", 0) == 0 && req.userId.equals(Store.str(step, "approverId"))) {
                return new JsonObject[]{approval, step};
            }
        }
        throw new ApiError(Dispatcher.REFUSED, "当前没有待您审批的步骤");
    }

    private static final String[][] APPROVAL_VIEWS = {{"1", "我的申请"}, {"2", "待我审批"}, {"3", "全部申请"}};

    /**
     * apply_list: the approvals, as list rows: view 1 those the user asked for, 2 those waiting for
     * the user's decision, 3 all the user takes part in; approvalStatus 0 pending, 1 passed, 2
     * rejected.
     */
    private JsonElement approvalList(Req req) {
        String view = req.str("viewId").isEmpty() ? "2" : req.str("viewId");
        String word = req.str("searchVallist").trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : Store.arr(store.root, "approvals")) {
            JsonObject a = e.getAsJsonObject();
            boolean mine = req.userId.equals(Store.str(a, "proposerId"));
            boolean pending = false;
            boolean involved = mine;
            for (JsonElement st : Store.arr(a, "steps")) {
                JsonObject step = st.getAsJsonObject();
                if (req.userId.equals(Store.str(step, "approverId"))) {
                    involved = true;
                    pending |= Store.intOf(step, "status", 0) == 0;
                }
            }
            boolean in = "1".equals(view) ? mine : "3".equals(view) ? involved : pending;
            if (in && (word.isEmpty() || Store.str(a, "theme").contains(word))) {
                hits.add(a);
            }
        }
        hits.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        int page = Math.max(1, req.intOf("currentPage", 1));
        int size = Math.max(1, req.intOf("limit", 50));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            JsonObject a = hits.get(i);
            JsonObject module = store.moduleByPort(Store.str(a, "port"));
            String result = Store.str(a, "result");
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(a, "id"));
            row.addProperty("dataId", Store.str(a, "dataId"));
            row.addProperty("enrolmentTime", Store.str(a, "time"));
            row.addProperty("approvalStatus", "已通过".equals(result) ? "1" : "驳回".equals(result) ? "2" : "0");
            row.addProperty("moduleName", Store.str(module, "moduleName"));
            row.addProperty("moduleType", Store.str(a, "port"));
            row.addProperty("name", Store.str(a, "theme"));
            row.addProperty("ownerId", Store.str(a, "proposerId"));
            rows.add(row);
        }
        JsonObject listdata = new JsonObject();
        listdata.addProperty("currentPage", page);
        listdata.addProperty("pageSize", size);
        listdata.addProperty("pages", Math.max(1, (hits.size() + size - 1) / size));
        listdata.addProperty("total", hits.size());
        listdata.add("list", rows);
        JsonArray nvList = new JsonArray();
        for (String[] v : APPROVAL_VIEWS) {
            JsonObject item = new JsonObject();
            item.addProperty("id", v[0]);
            item.addProperty("name", v[1]);
            nvList.add(item);
        }
        JsonObject listViews = new JsonObject();
        listViews.addProperty("lastViewId", view);
        listViews.add("nvList", nvList);
        JsonObject data = new JsonObject();
        data.addProperty("listtemplateVer", "1");
        data.add("listdata", listdata);
        data.add("listViews", listViews);
        data.add("listScreen", new JsonArray());
        return data;
    }

    /**
     * apply_cud: an application is kept like every module's record; a new one is submitted at once
     * to the applicant's manager (the applicant's own decision when there is none).
     */
    private JsonElement apply(Req req) throws ApiError {
        JsonElement result = plain(req);
        if (!"add".equals(req.str("isCUD"))) {
            return result;
        }
        JsonObject rec = store.record("bh_apply", Store.str(result.getAsJsonObject(), "id"));
        String manager = Store.str(store.user(req.userId), "managerId");
        String approver = store.user(manager) == null ? req.userId : manager;
        JsonObject step = new JsonObject();
        step.addProperty("approverId", approver);
        step.addProperty("status", 0);
        step.addProperty("desc", "待审批");
        step.addProperty("time", "");
        step.addProperty("operation", "审批");
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject approval = new JsonObject();
        approval.addProperty("id", store.newId("ap"));
        approval.addProperty("port", "bh_apply");
        approval.addProperty("dataId", Store.str(rec, "id"));
        approval.addProperty("theme", Store.str(rec, "name"));
        approval.addProperty("content", Store.str(rec, "content"));
        approval.addProperty("actionName", Store.str(rec, "applyType"));
        approval.addProperty("result", "审批中");
        approval.addProperty("proposerId", req.userId);
        approval.addProperty("approverId", approver);
        approval.addProperty("time", Store.now());
        approval.add("steps", steps);
        Store.arr(store.root, "approvals").add(approval);
        return result;
    }

    /** A record's details; approvalFalg "1" when an approval of it waits for the user's decision. */
    private JsonElement withApprovalFlag(Req req) throws ApiError {
        JsonObject data = plain(req).getAsJsonObject();
        for (JsonElement e : Store.arr(store.root, "approvals")) {
            JsonObject a = e.getAsJsonObject();
            if (!req.str("id").equals(Store.str(a, "dataId"))) {
                continue;
            }
            for (JsonElement s : Store.arr(a, "steps")) {
                JsonObject step = s.getAsJsonObject();
                if (Store.intOf(step, "status", 0) == 0 && req.userId.equals(Store.str(step, "approverId"))) {
                    data.addProperty("approvalFalg", "1");
                }
            }
        }
        return data;
    }

    /** apply_audit: the user's pending step passes (approvalAdvice "yes") or rejects the approval. */
    private JsonElement audit(Req req) throws ApiError {
        JsonObject[] found = pendingStep(req);
        boolean yes = "yes".equals(req.str("approvalAdvice"));
        JsonObject step = found[1];
        step.addProperty("status", yes ? 1 : 2);
        step.addProperty("desc", req.str("approvalDesc").isEmpty() ? (yes ? "同意" : "驳回") : req.str("approvalDesc"));
        step.addProperty("time", Store.format(Store.now()));
        JsonObject approval = found[0];
        boolean open = false;
        for (JsonElement s : Store.arr(approval, "steps")) {
            open |= Store.intOf(s.getAsJsonObject(), "status", 0) == 0;
        }
        approval.addProperty("result", !yes ? "驳回" : open ? "审批中" : "已通过");
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(approval, "id"));
        data.addProperty("result", Store.str(approval, "result"));
        return data;
    }

    /** apply_delegate: hands the user's pending step on to delegateId. */
    private JsonElement delegate(Req req) throws ApiError {
        JsonObject[] found = pendingStep(req);
        String to = req.str("delegateId");
        if (store.user(to) == null) {
            throw new ApiError(Dispatcher.REFUSED, "请选择委派人");
        }
        found[1].addProperty("approverId", to);
        found[0].addProperty("approverId", to);
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(found[0], "id"));
        data.addProperty("approverId", to);
        return data;
    }
}
