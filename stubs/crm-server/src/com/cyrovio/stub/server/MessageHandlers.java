/*
 * Stand-in for the CRM server (stubs/crm-server): comments, replies and praise on records and
 * notices, and the message centre's lists: messages (kept when someone acts on a user's record),
 * alerts (the user's overdue plans), follows (changes of the records the user follows), approvals
 * and notices (with who has opened them). Also what the personal centre and the record screens'
 * helpers ask: the latest app version, the address book of a record (sys_maddress*), and moving
 * the user's phone or email (codes are printed on stderr instead of sent).
 */
package com.cyrovio.stub.server;

import com.cyrovio.stub.server.Dispatcher.ApiError;
import com.cyrovio.stub.server.Dispatcher.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class MessageHandlers {

    private final Store store;

    MessageHandlers(Store store) {
        this.store = store;
    }

    void register(Dispatcher d) {
        d.on("sys_comment", this::comment);
        d.on("sys_commentreply", this::comment);
        d.on("sys_getcomments", this::commentList);
        d.on("sys_commentreplydel", this::deleteComment);
        d.on("sys_praise", this::praise);
        d.on("qixin_messagelist", this::messages);
        d.on("qixin_waringlist", this::warnings);
        d.on("qixin_attentionlist", this::follows);
        d.on("qixin_approvelist", this::approvals);
        d.on("qixin_noticelist", this::notices);
        d.on("qixin_noticeinfo", this::noticeInfo);
        d.on("sys_version", this::version);
        d.on("sys_maddresslist", this::addresses);
        d.on("sys_maddresscud", this::changeAddresses);
        d.on("sys_maddressconf", this::addressRules);
        d.onOpen("sys_verpnelregister", this::isRegistered);
        d.onOpen("sys_verauthcode", this::checkCode);
        d.onOpen("sys_sendemailauth", this::sendEmailCode);
        d.on("sys_updatephone", req -> moveContact(req, "phone", "mobilePhone"));
        d.on("sys_updateemail", req -> moveContact(req, "email", "email"));
    }

    // ---- shared with the module handlers ----

    /** The comments on one record (or notice), oldest first. */
    static List<JsonObject> comments(Store store, String dataId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : Store.arr(store.root, "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (dataId.equals(Store.str(c, "dataId"))) {
                result.add(c);
            }
        }
        return result;
    }

    /** Leaves a message for toUserId about a record, unless the user acted on their own record. */
    static void notify(Store store, String toUserId, String fromUserId, JsonObject module, JsonObject rec, String content) {
        if (toUserId.isEmpty() || toUserId.equals(fromUserId)) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", store.newId("msg"));
        m.addProperty("userId", toUserId);
        m.addProperty("creatorId", fromUserId);
        m.addProperty("title", Store.str(module, "moduleName"));
        m.addProperty("content", content);
        m.addProperty("port", Store.str(module, "modulePort"));
        m.addProperty("moduleId", Store.str(module, "moduleId"));
        m.addProperty("dataId", Store.str(rec, "id"));
        m.addProperty("time", Store.now());
        Store.arr(store.root, "messages").add(m);
    }

    // ---- comments ----

    private static final String[] PHOTO_KEYS = {"Bphoto1", "Bphoto2", "Bphoto3", "Sphoto1", "Sphoto2", "Sphoto3"};

    /**
     * sys_comment / sys_commentreply: "comment" holds dataId and content; a reply names the comment
     * it answers (pid, or commentId beside "comment") and the user it answers.
     */
    private JsonElement comment(Req req) throws ApiError {
        JsonObject in = req.obj("comment");
        String dataId = Store.str(in, "dataId");
        String content = Store.str(in, "content");
        if (dataId.isEmpty()) {
            throw new ApiError(Dispatcher.BAD_REQUEST, "评论缺少 dataId");
        }
        if (content.trim().isEmpty()) {
            throw new ApiError(Dispatcher.REFUSED, "评论内容不能为空");
        }
        String parentId = req.command.equals("sys_commentreply") ? req.str("commentId") : Store.str(in, "pid");
        boolean reply = !parentId.isEmpty() && ("2".equals(Store.str(in, "seq")) || req.command.equals("sys_commentreply"));
        JsonObject c = new JsonObject();
        c.addProperty("userId", req.userId);
        c.addProperty("content", content);
        c.addProperty("time", Store.now());
        String prefix = reply ? "reply" : "content";
        for (String k : PHOTO_KEYS) {
            c.addProperty(k, Store.str(in, prefix + k));
        }
        if (reply) {
            JsonObject parent = Store.find(Store.arr(store.root, "comments"), "id", parentId);
            if (parent == null) {
                throw new ApiError(Dispatcher.REFUSED, "所回复的评论不存在");
            }
            c.addProperty("id", store.newId("rp"));
            String to = Store.str(in, "commentUserId");
            c.addProperty("toUserId", to.isEmpty() ? Store.str(parent, "userId") : to);
            Store.arr(parent, "replies").add(c);
            return replyOut(parent, c);
        }
        c.addProperty("id", store.newId("cm"));
        c.addProperty("moduleType", req.str("moduleType"));
        c.addProperty("dataId", dataId);
        Store.arr(store.root, "comments").add(c);
        String port = store.portOfRecord(dataId);
        if (port != null) {
            JsonObject module = store.moduleByPort(port);
            JsonObject rec = store.record(port, dataId);
            notify(store, Store.str(rec, "ownerId"), req.userId, module, rec,
                    store.userName(req.userId) + " 评论了" + Store.str(module, "moduleName") + "“" + Store.str(rec, "name") + "”: " + content);
        }
        return commentOut(c);
    }

    private JsonObject commentOut(JsonObject c) {
        JsonObject o = new JsonObject();
        String userId = Store.str(c, "userId");
        o.addProperty("id", Store.str(c, "id"));
        o.addProperty("seq", 1);
        o.addProperty("dataId", Store.str(c, "dataId"));
        o.addProperty("commentUserId", userId);
        o.addProperty("commentUserName", store.userName(userId));
        o.addProperty("photo", Store.str(store.user(userId), "photo"));
        o.addProperty("content", Store.str(c, "content"));
        o.add("commentTime", Store.timeBox(c.get("time").getAsLong()));
        o.addProperty("replyUserId", "");
        o.addProperty("replyUserName", "");
        for (String k : PHOTO_KEYS) {
            o.addProperty("content" + k, Store.str(c, k));
            o.addProperty("reply" + k, "");
        }
        JsonArray childs = new JsonArray();
        for (JsonElement r : Store.arr(c, "replies")) {
            childs.add(replyOut(c, r.getAsJsonObject()));
        }
        o.add("childs", childs);
        return o;
    }

    private JsonObject replyOut(JsonObject parent, JsonObject r) {
        JsonObject o = new JsonObject();
        String userId = Store.str(r, "userId");
        String to = Store.str(r, "toUserId");
        o.addProperty("id", Store.str(r, "id"));
        o.addProperty("pid", Store.str(parent, "id"));
        o.addProperty("seq", 2);
        o.addProperty("replyUserId", userId);
        o.addProperty("replyUserName", store.userName(userId));
        o.addProperty("commentUserId", to);
        o.addProperty("commentUserName", store.userName(to));
        o.addProperty("photo", Store.str(store.user(userId), "photo"));
        o.addProperty("content", Store.str(r, "content"));
        o.add("replyTime", Store.timeBox(r.get("time").getAsLong()));
        o.add("commentTime", Store.timeBox(r.get("time").getAsLong()));
        for (String k : PHOTO_KEYS) {
            o.addProperty("reply" + k, Store.str(r, k));
            o.addProperty("content" + k, "");
        }
        o.add("childs", new JsonArray());
        return o;
    }

    /** sys_getcomments: {"datas": [comments with their replies in "childs"], newest first}. */
    private JsonElement commentList(Req req) {
        List<JsonObject> list = comments(store, req.str("id"));
        int size = req.intOf("pageSizeComment", req.intOf("pageSize", 0));
        int page = Math.max(1, req.intOf("pageNoComment", 1));
        JsonArray datas = new JsonArray();
        for (int i = list.size() - 1, n = 0; i >= 0; i--, n++) {
            if (size <= 0 || (n >= (page - 1) * size && n < page * size)) {
                datas.add(commentOut(list.get(i)));
            }
        }
        JsonObject data = new JsonObject();
        data.add("datas", datas);
        data.addProperty("total", list.size());
        return data;
    }

    /** sys_commentreplydel: seq 1 removes comment id, seq 2 removes reply replyId of comment id. */
    private JsonElement deleteComment(Req req) throws ApiError {
        JsonArray all = Store.arr(store.root, "comments");
        JsonObject c = Store.find(all, "id", req.str("id"));
        if (c == null) {
            throw new ApiError(Dispatcher.REFUSED, "评论不存在或已删除");
        }
        if (req.intOf("seq", 1) == 2) {
            JsonObject r = Store.find(Store.arr(c, "replies"), "id", req.str("replyId"));
            if (r == null) {
                throw new ApiError(Dispatcher.REFUSED, "回复不存在或已删除");
            }
            if (!req.userId.equals(Store.str(r, "userId"))) {
                throw new ApiError(Dispatcher.REFUSED, "只能删除自己的回复");
            }
            Store.arr(c, "replies").remove(r);
        } else {
            if (!req.userId.equals(Store.str(c, "userId"))) {
                throw new ApiError(Dispatcher.REFUSED, "只能删除自己的评论");
            }
            all.remove(c);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", req.str("id"));
        return data;
    }

    /** sys_praise: praises record (or notice) id, or takes the user's praise back. */
    private JsonElement praise(Req req) {
        String id = req.str("id");
        JsonArray all = Store.arr(store.root, "praises");
        JsonObject mine = null;
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            if (id.equals(Store.str(p, "dataId")) && req.userId.equals(Store.str(p, "userId"))) {
                mine = p;
            }
        }
        if (mine != null) {
            all.remove(mine);
        } else {
            JsonObject p = new JsonObject();
            p.addProperty("dataId", id);
            p.addProperty("moduleType", req.str("moduleType"));
            p.addProperty("userId", req.userId);
            all.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isPraise", mine == null);
        data.addProperty("praiseNum", praises(store, id).size());
        return data;
    }

    /** Who praised record (or notice) dataId: [{userId, userName}]. */
    static JsonArray praises(Store store, String dataId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : Store.arr(store.root, "praises")) {
            JsonObject p = e.getAsJsonObject();
            if (dataId.equals(Store.str(p, "dataId"))) {
                JsonObject who = new JsonObject();
                who.addProperty("userId", Store.str(p, "userId"));
                who.addProperty("userName", store.userName(Store.str(p, "userId")));
                result.add(who);
            }
        }
        return result;
    }

    /** {id: {"praises": [...], "commentPage": {"datas": [comments and replies, flat]}}} */
    private JsonObject commentsAndPraises(List<String> ids) {
        JsonObject map = new JsonObject();
        for (String id : ids) {
            JsonObject entry = new JsonObject();
            entry.add("praises", praises(store, id));
            JsonArray datas = new JsonArray();
            for (JsonObject c : comments(store, id)) {
                datas.add(commentOut(c));
                for (JsonElement r : Store.arr(c, "replies")) {
                    datas.add(replyOut(c, r.getAsJsonObject()));
                }
            }
            JsonObject page = new JsonObject();
            page.add("datas", datas);
            entry.add("commentPage", page);
            map.add(id, entry);
        }
        return map;
    }

    // ---- message centre ----

    /** One page of items (newest first), as {"datas": [...], "pageNo", "pageSize", "total"}. */
    private static JsonObject page(List<JsonObject> items, Req req) {
        items.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        int page = Math.max(1, req.intOf("pageNo", 1));
        int size = Math.max(1, req.intOf("pageSize", 20));
        JsonArray datas = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            datas.add(items.get(i));
        }
        JsonObject p = new JsonObject();
        p.add("datas", datas);
        p.addProperty("pageNo", page);
        p.addProperty("pageSize", size);
        p.addProperty("total", items.size());
        return p;
    }

    private static boolean hasWord(Req req, String... texts) {
        String word = req.str("searchKeyWord").trim();
        if (word.isEmpty()) {
            return true;
        }
        for (String t : texts) {
            if (t.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private JsonElement messages(Req req) {
        List<JsonObject> items = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : Store.arr(store.root, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!req.userId.equals(Store.str(m, "userId")) || !hasWord(req, Store.str(m, "title"), Store.str(m, "content"))) {
                continue;
            }
            String creator = Store.str(m, "creatorId");
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(m, "id"));
            o.addProperty("title", Store.str(m, "title"));
            o.addProperty("content", Store.str(m, "content"));
            o.addProperty("creatorId", creator);
            o.addProperty("creatorName", store.userName(creator));
            o.addProperty("portraitUri", Store.str(store.user(creator), "photo"));
            o.add("createdTime", Store.timeBox(m.get("time").getAsLong()));
            o.addProperty("functionTableName", Store.str(m, "port"));
            o.addProperty("functionId", Store.str(m, "moduleId"));
            o.addProperty("dataId", Store.str(m, "dataId"));
            o.add("time", m.get("time"));
            items.add(o);
            ids.add(Store.str(m, "id"));
        }
        JsonObject data = new JsonObject();
        data.add("messagesPage", page(items, req));
        data.add("commentsAndPraisesMap", commentsAndPraises(ids));
        return data;
    }

    /** Alerts: the user's records whose planned time (the module's "todo" time) has passed. */
    private JsonElement warnings(Req req) {
        List<JsonObject> items = new ArrayList<>();
        long now = Store.now();
        for (JsonElement me : store.modules()) {
            JsonObject module = me.getAsJsonObject();
            String remindKey = Store.str(Store.objOf(module, "todo"), "remind");
            if (remindKey.isEmpty()) {
                continue;
            }
            for (JsonElement r : store.records(Store.str(module, "modulePort"))) {
                JsonObject rec = r.getAsJsonObject();
                long remind = Store.parseTime(Store.str(rec, remindKey));
                String status = Store.str(rec, Store.str(module, "statusField"));
                if (!req.userId.equals(Store.str(rec, "ownerId")) || remind == 0 || remind > now
                        || status.equals(Store.str(module, "doneStatus"))) {
                    continue;
                }
                String content = Store.str(module, "moduleName") + "“" + Store.str(rec, "name") + "”已过计划时间 " + Store.str(rec, remindKey);
                if (!hasWord(req, content)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", "w_" + Store.str(rec, "id"));
                o.addProperty("title", "逾期提醒");
                o.addProperty("content", content);
                o.addProperty("creatorName", "系统");
                o.addProperty("portraitUri", "");
                o.addProperty("functionTableName", Store.str(module, "modulePort"));
                o.addProperty("moduleId", Store.str(module, "moduleId"));
                o.addProperty("moduleName", Store.str(module, "moduleName"));
                o.addProperty("dataId", Store.str(rec, "id"));
                o.add("createdTime", Store.timeBox(remind));
                o.addProperty("time", remind);
                items.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("waringsPage", page(items, req));
        data.add("commentsAndPraisesMap", new JsonObject());
        return data;
    }

    /** Follows: the changes of the records the user follows, optionally of one module or one person. */
    private JsonElement follows(Req req) {
        List<String> followed = new ArrayList<>();
        for (JsonElement e : Store.arr(store.root, "attentions")) {
            JsonObject a = e.getAsJsonObject();
            if (req.userId.equals(Store.str(a, "userId"))) {
                followed.add(Store.str(a, "dataId"));
            }
        }
        String onlyModule = req.str("moduleId");
        String onlyUser = req.str("searchUserId");
        String onlyRecord = req.str("id");
        List<JsonObject> items = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : Store.arr(store.root, "events")) {
            JsonObject ev = e.getAsJsonObject();
            String dataId = Store.str(ev, "dataId");
            JsonObject module = store.moduleByPort(Store.str(ev, "port"));
            if (!followed.contains(dataId) || module == null
                    || (!onlyModule.isEmpty() && !onlyModule.equals(Store.str(module, "moduleId")))
                    || (!onlyUser.isEmpty() && !onlyUser.equals(Store.str(ev, "userId")))
                    || (!onlyRecord.isEmpty() && !onlyRecord.equals(dataId))
                    || !hasWord(req, Store.str(ev, "title"))) {
                continue;
            }
            String userId = Store.str(ev, "userId");
            JsonArray fields = new JsonArray();
            for (JsonElement c : Store.arr(ev, "fields")) {
                JsonObject f = new JsonObject();
                f.addProperty("fieldName", Store.str(c.getAsJsonObject(), "label"));
                f.addProperty("fieldOldValue", Store.str(c.getAsJsonObject(), "old"));
                f.addProperty("fieldNewValue", Store.str(c.getAsJsonObject(), "new"));
                fields.add(f);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(ev, "id"));
            o.addProperty("dataId", dataId);
            o.addProperty("moduleTitle", Store.str(ev, "title"));
            o.addProperty("portraitUri", Store.str(store.user(userId), "photo"));
            o.addProperty("actionName", Store.str(ev, "action"));
            o.add("attentionFields", fields);
            o.addProperty("creatorId", userId);
            o.addProperty("creatorName", store.userName(userId));
            o.addProperty("functionTableName", Store.str(module, "modulePort"));
            o.addProperty("moduleId", Store.str(module, "moduleId"));
            o.addProperty("moduleName", Store.str(module, "moduleName"));
            o.add("createdTime", Store.timeBox(ev.get("time").getAsLong()));
            o.add("modifiedTime", Store.timeBox(ev.get("time").getAsLong()));
            o.add("time", ev.get("time"));
            items.add(o);
            ids.add(Store.str(ev, "id"));
        }
        JsonObject data = new JsonObject();
        data.add("attentionsPage", page(items, req));
        data.add("commentsAndPraisesMap", commentsAndPraises(ids));
        return data;
    }

    /** Approvals the user asked for or has to decide. */
    private JsonElement approvals(Req req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : Store.arr(store.root, "approvals")) {
            JsonObject a = e.getAsJsonObject();
            String proposer = Store.str(a, "proposerId");
            String approver = Store.str(a, "approverId");
            if ((!req.userId.equals(proposer) && !req.userId.equals(approver)) || !hasWord(req, Store.str(a, "theme"))) {
                continue;
            }
            JsonObject module = store.moduleByPort(Store.str(a, "port"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(a, "id"));
            o.addProperty("portraitUri", Store.str(store.user(proposer), "photo"));
            o.addProperty("content", Store.str(a, "content"));
            o.addProperty("creatorId", proposer);
            o.addProperty("creatorName", store.userName(proposer));
            o.add("createdTime", Store.timeBox(a.get("time").getAsLong()));
            o.addProperty("modifierId", approver);
            o.addProperty("modifierName", store.userName(approver));
            o.addProperty("projectId", Store.str(a, "id"));
            o.addProperty("functionTableName", Store.str(a, "port"));
            o.addProperty("actionName", Store.str(a, "actionName"));
            o.addProperty("dataId", Store.str(a, "dataId"));
            o.addProperty("result", Store.str(a, "result"));
            o.addProperty("theme", Store.str(a, "theme"));
            o.addProperty("proposerId", proposer);
            o.addProperty("proposerName", store.userName(proposer));
            o.addProperty("approverId", approver);
            o.addProperty("approverName", store.userName(approver));
            o.addProperty("moduleName", Store.str(module, "moduleName"));
            o.add("time", a.get("time"));
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("approvesPage", page(items, req));
        return data;
    }

    private JsonElement notices(Req req) {
        List<JsonObject> items = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : Store.arr(store.root, "notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!hasWord(req, Store.str(n, "title"), Store.str(n, "content"))) {
                continue;
            }
            String creator = Store.str(n, "creatorId");
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(n, "id"));
            o.addProperty("title", Store.str(n, "title"));
            o.addProperty("content", Store.str(n, "content"));
            o.addProperty("creatorName", store.userName(creator));
            o.add("createdTime", Store.timeBox(n.get("time").getAsLong()));
            o.addProperty("functionTableName", "");
            o.addProperty("dataId", "");
            o.addProperty("moduleId", "");
            o.addProperty("portraitUri", Store.str(store.user(creator), "photo"));
            o.add("qusers", readers(n));
            o.add("time", n.get("time"));
            items.add(o);
            ids.add(Store.str(n, "id"));
        }
        JsonObject data = new JsonObject();
        data.add("noticesPage", page(items, req));
        data.add("commentsAndPraisesMap", commentsAndPraises(ids));
        return data;
    }

    /** Every user with whether they have opened the notice: [{userId, userName, isView "1"/"0"}]. */
    private JsonArray readers(JsonObject notice) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.users()) {
            String userId = Store.str(e.getAsJsonObject(), "userId");
            boolean seen = Store.arr(notice, "readBy").contains(new JsonPrimitive(userId));
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            o.addProperty("userName", store.userName(userId));
            o.addProperty("isView", seen ? "1" : "0");
            result.add(o);
        }
        return result;
    }

    /** qixin_noticeinfo: the files attached to notice id; opening it marks it read by the user. */
    private JsonElement noticeInfo(Req req) throws ApiError {
        String id = req.str("id");
        JsonObject notice = Store.find(Store.arr(store.root, "notices"), "id", id);
        if (notice == null) {
            throw new ApiError(Dispatcher.REFUSED, "公告不存在");
        }
        JsonArray readBy = Store.arr(notice, "readBy");
        if (!readBy.contains(new JsonPrimitive(req.userId))) {
            readBy.add(req.userId);
        }
        JsonObject data = new JsonObject();
        data.add("fileMessage", SystemHandlers.filesOf(store, id));
        return data;
    }

    // ---- personal centre ----

    /** sys_version: {"vers": the latest version name of the platform asked (Android)}. */
    private JsonElement version(Req req) {
        JsonObject latest = Store.find(Store.arr(store.root, "versions"), "platform", req.str("type").toLowerCase());
        JsonObject data = new JsonObject();
        data.addProperty("vers", Store.str(latest, "version"));
        data.addProperty("url", Store.str(latest, "url"));
        return data;
    }

    /** sys_verpnelregister: {"isRegister": "true"/"false"}, whether loginName (phone or email) is some user's. */
    private JsonElement isRegistered(Req req) {
        String name = req.str("loginName").trim();
        boolean known = store.userByLogin(name) != null;
        for (JsonElement e : store.users()) {
            known |= name.equalsIgnoreCase(Store.str(e.getAsJsonObject(), "email"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("isRegister", String.valueOf(known));
        return data;
    }

    /** sys_verauthcode: the code last sent to loginName is authcode (it stays valid for the change that follows). */
    private JsonElement checkCode(Req req) throws ApiError {
        SystemHandlers.checkCode(store, req.str("loginName").trim(), req.str("authcode").trim());
        return new JsonPrimitive("ok");
    }

    /** sys_sendemailauth: a code for the first address of toEmails; the app checks it itself, so it comes back too. */
    private JsonElement sendEmailCode(Req req) throws ApiError {
        JsonArray to = Store.arr(req.json, "toEmails");
        String email = to.size() == 0 ? "" : to.get(0).getAsString().trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(Dispatcher.REFUSED, "邮箱格式不正确");
        }
        JsonObject data = new JsonObject();
        data.addProperty("authcode", SystemHandlers.newCode(store, email, "email"));
        return data;
    }

    /** sys_updatephone / sys_updateemail: with the user's password and the code sent to the new one. */
    private JsonElement moveContact(Req req, String key, String field) throws ApiError {
        JsonObject user = store.user(req.userId);
        String value = req.str(key).trim();
        if (!Store.str(user, "password").equals(req.str("password"))) {
            throw new ApiError(Dispatcher.REFUSED, "密码错误");
        }
        SystemHandlers.checkCode(store, value, req.str("authcode").trim());
        JsonObject other = "phone".equals(key) ? store.userByLogin(value) : null;
        if (other != null && other != user) {
            throw new ApiError(Dispatcher.REFUSED, "该手机号已被其他账号使用");
        }
        store.authCodes.remove(value);
        user.addProperty(field, value);
        return new JsonPrimitive("phone".equals(key) ? "手机号绑定成功" : "邮箱绑定成功");
    }

    // ---- address book of a record ----

    private JsonArray addressBook() {
        return Store.arr(store.root, "addresses");
    }

    private JsonObject addressOut(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"province", "city", "district", "provinceId", "cityId", "districtId", "detail", "moduleType"}) {
            o.addProperty(k, Store.str(a, k));
        }
        o.addProperty("id", Store.str(a, "id"));
        o.addProperty("uuId", Store.str(a, "id"));
        o.addProperty("relDataId", Store.str(a, "dataId"));
        o.addProperty("defaultStatus", Store.bool(a, "isDefault"));
        o.addProperty("isAcquiescent", Store.bool(a, "isDefault") ? 1 : 0);
        return o;
    }

    /** sys_maddresslist: the addresses of record relDataId, the default one first. */
    private JsonElement addresses(Req req) {
        String dataId = req.str("relDataId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : addressBook()) {
            if (dataId.equals(Store.str(e.getAsJsonObject(), "dataId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> Boolean.compare(Store.bool(b, "isDefault"), Store.bool(a, "isDefault")));
        JsonArray list = new JsonArray();
        for (JsonObject a : found) {
            list.add(addressOut(a));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * sys_maddresscud: isCUD "add" / "update" puts the addresses of maddresslist (with their record
     * in relDataId, or dataId beside the list; an update names its address in id or uuId), "delete"
     * removes address id. One default address a record: a new default clears the others.
     */
    private JsonElement changeAddresses(Req req) throws ApiError {
        String cud = req.str("isCUD");
        JsonArray changed = new JsonArray();
        if ("delete".equals(cud)) {
            JsonObject gone = Store.find(addressBook(), "id", req.str("id"));
            if (gone == null) {
                throw new ApiError(Dispatcher.REFUSED, "地址不存在或已删除");
            }
            addressBook().remove(gone);
            return changed;
        }
        if (!"add".equals(cud) && !"update".equals(cud)) {
            throw new ApiError(Dispatcher.BAD_REQUEST, "isCUD 只能是 add、update 或 delete");
        }
        for (JsonElement e : Store.arr(req.json, "maddresslist")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject a;
            if ("update".equals(cud)) {
                String id = Store.str(in, "id").isEmpty() ? Store.str(in, "uuId") : Store.str(in, "id");
                a = Store.find(addressBook(), "id", id);
                if (a == null) {
                    throw new ApiError(Dispatcher.REFUSED, "地址不存在或已删除");
                }
            } else {
                String dataId = Store.str(in, "relDataId").isEmpty() ? req.str("dataId") : Store.str(in, "relDataId");
                if (dataId.isEmpty()) {
                    throw new ApiError(Dispatcher.BAD_REQUEST, "地址缺少所属记录");
                }
                a = new JsonObject();
                a.addProperty("id", store.newId("addr"));
                a.addProperty("dataId", dataId);
                a.addProperty("userId", req.userId);
                addressBook().add(a);
            }
            for (String k : new String[]{"province", "city", "district", "provinceId", "cityId", "districtId", "detail", "moduleType"}) {
                if (in.has(k)) {
                    a.addProperty(k, Store.str(in, k));
                }
            }
            boolean isDefault = in.has("defaultStatus") ? Store.bool(in, "defaultStatus") : Store.intOf(in, "isAcquiescent", 0) == 1;
            if (isDefault) {
                for (JsonElement other : addressBook()) {
                    if (Store.str(other.getAsJsonObject(), "dataId").equals(Store.str(a, "dataId"))) {
                        other.getAsJsonObject().addProperty("isDefault", false);
                    }
                }
            }
            a.addProperty("isDefault", isDefault);
            changed.add(addressOut(a));
        }
        return changed;
    }

    /** sys_maddressconf: {"detailReq": "1"} when the module asks for the street address, else "0". */
    private JsonElement addressRules(Req req) {
        JsonObject module = store.moduleByPort(req.str("moduleType"));
        JsonObject data = new JsonObject();
        data.addProperty("detailReq", Store.bool(module, "addressDetailRequired") ? "1" : "0");
        return data;
    }
}
