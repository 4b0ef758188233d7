/*
 * Stand-in for the CRM server (stubs/crm-server): the home screen. The to-do time line lists the
 * user's records that have a planned time (each module names that field in its "todo"); the
 * charts are counts of a module's records grouped by one field, chosen per user, and drawn as a
 * plain HTML page for the app's web view.
 */
package com.cyrovio.stub.server;

import com.cyrovio.stub.server.Dispatcher.ApiError;
import com.cyrovio.stub.server.Dispatcher.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeHandlers {

    private final Store store;

    HomeHandlers(Store store) {
        this.store = store;
    }

    void register(Dispatcher d) {
        d.on("sys_timershaft", this::todos);
        d.on("chars_synlist", req -> charts(req.userId, true));
        d.on("chars_searchlist", req -> charts(req.userId, false));
        d.on("chars_syn", this::addCharts);
        d.on("chars_cancelsyn", this::removeChart);
    }

    // ---- to-dos ----

    /**
     * sys_timershaft: timeType 1 asks for a year ("day" = yyyy), 2 a month (yyyy-MM), 3 a day
     * (yyyy-MM-dd); moduleType narrows to one module, ownerId names whose plans (default: the user).
     */
    private JsonElement todos(Req req) {
        String owner = req.str("ownerId").isEmpty() ? req.userId : req.str("ownerId");
        String day = req.str("day").trim();
        int type = req.intOf("timeType", 0);
        String prefix = type == 1 && day.length() >= 4 ? day.substring(0, 4)
                : type == 2 && day.length() >= 7 ? day.substring(0, 7) : day;
        String onlyPort = req.str("moduleType");
        long now = Store.now();
        JsonArray datas = new JsonArray();
        JsonArray modules = new JsonArray();
        int urgency = 0;
        for (JsonElement me : store.modules()) {
            JsonObject module = me.getAsJsonObject();
            JsonObject todo = Store.objOf(module, "todo");
            String remindKey = Store.str(todo, "remind");
            if (remindKey.isEmpty()) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("moduleId", Store.str(module, "moduleId"));
            m.addProperty("moduleName", Store.str(module, "moduleName"));
            m.addProperty("modulePort", Store.str(module, "modulePort"));
            m.addProperty("moduleUrl", Store.str(module, "moduleUrl"));
            modules.add(m);
            String port = Store.str(module, "modulePort");
            if (!onlyPort.isEmpty() && !onlyPort.equals(port)) {
                continue;
            }
            for (JsonElement r : store.records(port)) {
                JsonObject rec = r.getAsJsonObject();
                long remind = Store.parseTime(Store.str(rec, remindKey));
                if (remind == 0 || !owner.equals(Store.str(rec, "ownerId"))) {
                    continue;
                }
                String when = Store.format(remind);
                if (!when.startsWith(prefix)) {
                    continue;
                }
                String status = Store.str(rec, Store.str(module, "statusField"));
                boolean done = !status.isEmpty() && status.equals(Store.str(module, "doneStatus"));
                if (remind < now && !done) {
                    urgency++;
                }
                JsonObject t = new JsonObject();
                t.addProperty("id", Store.str(rec, "id"));
                t.addProperty("subject", Store.str(rec, Store.str(todo, "subject")));
                t.addProperty("content", Store.str(rec, Store.str(todo, "content")));
                t.addProperty("remind", when);
                t.addProperty("time", Store.format(remind, "HH:mm"));
                t.addProperty("day", Store.format(remind, "yyyy-MM-dd"));
                t.addProperty("moduleType", port);
                t.addProperty("status", status);
                datas.add(t);
            }
        }
        JsonObject data = new JsonObject();
        data.add("datas", datas);
        data.addProperty("urgency", urgency);
        data.add("modules", modules);
        return data;
    }

    // ---- charts ----

    private JsonArray chosen(String userId) {
        return Store.arr(store.user(userId), "charts");
    }

    private boolean isChosen(String userId, String dashboardId) {
        return chosen(userId).contains(new JsonPrimitive(dashboardId));
    }

    private static JsonObject chartOut(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("name", Store.str(c, "name"));
        o.addProperty("dashboardId", Store.str(c, "dashboardId"));
        o.addProperty("flipId", Store.str(c, "flipId"));
        o.addProperty("iconPath", Store.str(c, "iconPath"));
        return o;
    }

    /** chars_synlist: the user's charts in their order; chars_searchlist: the others. */
    private JsonElement charts(String userId, boolean chosenOnes) {
        JsonArray all = Store.arr(store.root, "charts");
        JsonArray result = new JsonArray();
        if (chosenOnes) {
            for (JsonElement id : chosen(userId)) {
                JsonObject c = Store.find(all, "dashboardId", id.getAsString());
                if (c != null) {
                    result.add(chartOut(c));
                }
            }
        } else {
            for (JsonElement e : all) {
                if (!isChosen(userId, Store.str(e.getAsJsonObject(), "dashboardId"))) {
                    result.add(chartOut(e.getAsJsonObject()));
                }
            }
        }
        return result;
    }

    /** chars_syn: "synlist": [{flipId, dashboardId}] are added to the user's charts. */
    private JsonElement addCharts(Req req) throws ApiError {
        JsonArray all = Store.arr(store.root, "charts");
        for (JsonElement e : Store.arr(req.json, "synlist")) {
            String id = Store.str(e.getAsJsonObject(), "dashboardId");
            if (Store.find(all, "dashboardId", id) == null) {
                throw new ApiError(Dispatcher.REFUSED, "图表不存在: " + id);
            }
            if (!isChosen(req.userId, id)) {
                chosen(req.userId).add(id);
            }
        }
        return new JsonPrimitive("ok");
    }

    /** chars_cancelsyn: chart "id" leaves the user's charts. */
    private JsonElement removeChart(Req req) {
        chosen(req.userId).remove(new JsonPrimitive(req.str("id")));
        return new JsonPrimitive("ok");
    }

    /** The page GET /chartMobileSyn/chartFlipMobileView?chartFlipId=..&userId=.. shows. */
    String chartPage(String flipId, String userId) {
        JsonObject chart = Store.find(Store.arr(store.root, "charts"), "flipId", flipId);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>chart</title></head>"
                + "<body style=\"font-family:sans-serif;margin:8px\">");
        if (chart == null) {
            html.append("<p>没有这个图表: ").append(escape(String.valueOf(flipId))).append("</p></body></html>");
            return html.toString();
        }
        JsonObject module = store.moduleByPort(Store.str(chart, "module"));
        String groupBy = Store.str(chart, "groupBy");
        List<String> team = userId == null || store.user(userId) == null ? null : store.team(userId);
        Map<String, Integer> counts = new LinkedHashMap<>();
        int max = 0;
        for (JsonElement r : store.records(Store.str(chart, "module"))) {
            JsonObject rec = r.getAsJsonObject();
            if (team != null && !team.contains(Store.str(rec, "ownerId"))) {
                continue;
            }
            String key = Store.str(rec, groupBy).isEmpty() ? "未填写" : Store.str(rec, groupBy);
            int n = counts.containsKey(key) ? counts.get(key) + 1 : 1;
            counts.put(key, n);
            max = Math.max(max, n);
        }
        html.append("<h3>").append(escape(Store.str(chart, "name"))).append("</h3>");
        html.append("<p>").append(escape(Store.str(module, "moduleName"))).append("数量</p>");
        if (counts.isEmpty()) {
            html.append("<p>暂无数据</p>");
        }
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            int n = e.getValue();
            html.append("<div style=\"margin:4px 0\"><span style=\"display:inline-block;width:30%\">")
                    .append(escape(e.getKey())).append("</span><span style=\"display:inline-block;background:#1e88e5;height:14px;width:")
                    .append(max == 0 ? 0 : 60 * n / max).append("%\"></span> ").append(n).append("</div>");
        }
        html.append("</body></html>");
        return html.toString();
    }

    /**
     * The pages GET /qixinNotice/qixinNoticeAppView?id=.. and /qixinWorkReport/qixinWorkReportAppView?id=..
     * show: the body of a notice (title, content) or of a work report (theme, work done, plan).
     */
    String textPage(boolean notice, String id) {
        JsonObject item = notice ? Store.find(Store.arr(store.root, "notices"), "id", id)
                : store.record("bh_report", id);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body style=\"font-family:sans-serif;margin:8px\">");
        if (item == null) {
            html.append("<p>内容不存在或已被删除</p>");
        } else if (notice) {
            html.append("<h3>").append(escape(Store.str(item, "title"))).append("</h3><p>")
                    .append(escape(Store.str(item, "content"))).append("</p>");
        } else {
            html.append("<h3>").append(escape(Store.str(item, "theme"))).append("</h3><h4>工作内容</h4><p>")
                    .append(escape(Store.str(item, "workContent"))).append("</p><h4>工作计划</h4><p>")
                    .append(escape(Store.str(item, "workPlan"))).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
