/*
 * Stand-in for the CRM server (stubs/crm-server): sign-in and sign-out, the user's basic info
 * (menus and modules), password, SMS codes (printed on stderr instead of sent), registration,
 * server time, regions, owners, users, organisation and groups, personal info,
 * and uploads (images, files) with the files attached to records.
 */
package com.cyrovio.stub.server;

import com.cyrovio.stub.server.Dispatcher.ApiError;
import com.cyrovio.stub.server.Dispatcher.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.UUID;

final class SystemHandlers {

    private static final Random RANDOM = new Random();

    private final Store store;

    SystemHandlers(Store store) {
        this.store = store;
    }

    void register(Dispatcher d) {
        d.onOpen("sys_login", this::login);
        d.on("sys_loginout", this::logout);
        d.on("sys_getbasicinfo", this::basicInfo);
        d.onOpen("sys_gettime", req -> new JsonPrimitive(Store.now()));
        d.on("sys_updatepassword", this::changePassword);
        d.onOpen("sys_getauthcode", this::sendCode);
        d.onOpen("sys_forgetpassword", this::resetPassword);
        d.onOpen("sys_register", this::registerUser);
        d.on("sys_mprodic", this::regions);
        d.on("sys_mcitydic", this::regions);
        d.on("sys_getowner", this::owners);
        d.on("user_ogu", this::orgGroupUsers);
        d.on("user_getusers", req -> usersByLetter(store.users()));
        d.on("user_getorglist", req -> orgs());
        d.on("user_getgrouplist", req -> groups());
        d.on("user_persinfo", this::personalInfo);
        d.on("user_persinfoupdate", this::updatePersonalInfo);
        d.on("user_veruser", this::checkUser);
        d.on("sys_uploadimg", this::uploadImage);
        d.on("file_uploadfile", this::uploadFile);
        d.on("sys_uploadimgdur", this::attachFiles);
        d.on("sys_getfilemessage", this::fileList);
        d.on("sys_deletefilemessage", this::deleteFile);
    }

    // ---- sign-in ----

    /** sys_login: loginName and password; the reply carries the session id and the modules. */
    private JsonElement login(Req req) throws ApiError {
        JsonObject user = store.userByLogin(req.str("loginName").trim());
        if (user == null || !Store.str(user, "password").equals(req.str("password"))) {
            throw new ApiError(Dispatcher.REFUSED, "用户名或密码错误");
        }
        if (Store.bool(user, "disabled")) {
            throw new ApiError(1007, "当前用户已被禁用!");
        }
        String userId = Store.str(user, "userId");
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(sessionId, userId);
        JsonObject info = new JsonObject();
        info.addProperty("userId", userId);
        info.addProperty("name", Store.str(user, "name"));
        info.addProperty("phone", Store.str(user, "mobilePhone"));
        info.addProperty("portraitUri", Store.str(user, "photo"));
        info.addProperty("rongyToken", "");
        info.addProperty("invite", false);
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", sessionId);
        data.add("userBasicInfo", info);
        data.add("lowerusers", lowerUsers(userId));
        data.add("modules", menus(userId));
        return data;
    }

    private JsonElement logout(Req req) {
        store.sessions.remove(req.str("sessionId"));
        return new JsonPrimitive("ok");
    }

    /** sys_getbasicinfo: the modules as one flat list (the older screens keep it as is). */
    private JsonElement basicInfo(Req req) {
        JsonArray flat = new JsonArray();
        for (JsonElement menu : menus(req.userId)) {
            flat.addAll(menu.getAsJsonObject().getAsJsonArray("module"));
        }
        JsonObject data = new JsonObject();
        data.add("modules", flat);
        data.add("lowerusers", lowerUsers(req.userId));
        return data;
    }

    private JsonArray lowerUsers(String userId) {
        JsonArray ids = new JsonArray();
        for (String id : store.lowerUsers(userId)) {
            ids.add(id);
        }
        return ids;
    }

    /** The menus as [{"name":..., "module":[module...]}]. */
    private JsonArray menus(String userId) {
        JsonArray result = new JsonArray();
        for (JsonElement me : Store.arr(store.root, "menus")) {
            JsonObject menu = me.getAsJsonObject();
            JsonArray modules = new JsonArray();
            for (JsonElement id : Store.arr(menu, "modules")) {
                JsonObject m = store.moduleById(id.getAsString());
                if (m != null) {
                    modules.add(moduleOut(m, userId));
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("name", Store.str(menu, "name"));
            out.add("module", modules);
            result.add(out);
        }
        return result;
    }

    private JsonObject moduleOut(JsonObject m, String userId) {
        String port = Store.str(m, "modulePort");
        int mine = 0;
        List<String> team = store.team(userId);
        for (JsonElement r : store.records(port)) {
            if (team.contains(Store.str(r.getAsJsonObject(), "ownerId"))) {
                mine++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("moduleId", Store.str(m, "moduleId"));
        o.addProperty("moduleName", Store.str(m, "moduleName"));
        o.addProperty("modulePort", port);
        o.addProperty("moduleUrl", Store.str(m, "moduleUrl"));
        o.addProperty("moduleRelNum", mine);
        o.add("headoperations", operations(m, "headoperations", new String[][]{{"create", "新建"}}));
        o.add("listoperations", operations(m, "listoperations",
                new String[][]{{"view", "查看"}, {"update", "编辑"}, {"delete", "删除"}}));
        return o;
    }

    private static JsonArray operations(JsonObject m, String key, String[][] defaults) {
        if (m.has(key)) {
            return m.getAsJsonArray(key);
        }
        JsonArray ops = new JsonArray();
        for (String[] d : defaults) {
            JsonObject op = new JsonObject();
            op.addProperty("identif", d[0]);
            op.addProperty("name", d[1]);
            ops.add(op);
        }
        return ops;
    }

    // ---- password, SMS code, registration ----

    private JsonElement changePassword(Req req) throws ApiError {
        JsonObject user = store.user(req.userId);
        if (!Store.str(user, "password").equals(req.str("oldPassword"))) {
            throw new ApiError(Dispatcher.REFUSED, "原密码错误");
        }
        String pwd = req.str("newPassword");
        if (pwd.length() < 6) {
            throw new ApiError(Dispatcher.REFUSED, "新密码至少 6 位");
        }
        user.addProperty("password", pwd);
        JsonObject data = new JsonObject();
        data.addProperty("userId", req.userId);
        return data;
    }

    /** sys_getauthcode: type "RTP" before registration (phone must be new), "FTP" for a forgotten password. */
    private JsonElement sendCode(Req req) throws ApiError {
        String phone = req.str("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(Dispatcher.REFUSED, "手机号格式不正确");
        }
        boolean known = store.userByLogin(phone) != null;
        if ("RTP".equals(req.str("type")) && known) {
            throw new ApiError(Dispatcher.REFUSED, "该手机号已注册");
        }
        if ("FTP".equals(req.str("type")) && !known) {
            throw new ApiError(Dispatcher.REFUSED, "该手机号未注册");
        }
        newCode(store, phone, "SMS");
        return new JsonPrimitive("ok");
    }

    /** A new code for a phone or email address, kept until used; printed instead of sent. */
    static String newCode(Store store, String to, String via) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.authCodes.put(to, code);
        System.err.println("crm-server: " + via + " code for " + to + ": " + code);
        return code;
    }

    static void checkCode(Store store, String to, String code) throws ApiError {
        if (code.isEmpty() || !code.equals(store.authCodes.get(to))) {
            throw new ApiError(Dispatcher.REFUSED, "验证码错误");
        }
    }

    private JsonElement resetPassword(Req req) throws ApiError {
        String phone = req.str("loginName").trim();
        JsonObject user = store.userByLogin(phone);
        if (user == null) {
            throw new ApiError(Dispatcher.REFUSED, "该手机号未注册");
        }
        checkCode(store, phone, req.str("authcode"));
        store.authCodes.remove(phone);
        user.addProperty("password", req.str("newPassword"));
        return new JsonPrimitive("ok");
    }

    private JsonElement registerUser(Req req) throws ApiError {
        String phone = req.str("phone").trim();
        if (store.userByLogin(phone) != null) {
            throw new ApiError(Dispatcher.REFUSED, "该手机号已注册");
        }
        checkCode(store, phone, req.str("authcode"));
        store.authCodes.remove(phone);
        JsonObject user = new JsonObject();
        String userId = store.newId("u");
        user.addProperty("userId", userId);
        user.addProperty("loginName", phone);
        user.addProperty("password", req.str("password"));
        user.addProperty("name", phone);
        user.addProperty("initial", "0-9");
        user.addProperty("mobilePhone", phone);
        user.addProperty("orgId", "");
        user.addProperty("managerId", "");
        user.addProperty("registerTime", Store.format(Store.now(), "yyyy-MM-dd"));
        store.users().add(user);
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        data.addProperty("loginName", phone);
        return data;
    }

    // ---- regions, owners, users ----

    /** sys_mprodic / sys_mcitydic: the children of pid ("" or none asks for the top level). */
    private JsonElement regions(Req req) {
        String pid = req.str("pid");
        if (pid.isEmpty()) {
            pid = "0";
        }
        JsonArray all = Store.arr(store.root, "regions");
        JsonArray result = new JsonArray();
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            if (!pid.equals(Store.str(r, "pid"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("pid", pid);
            o.addProperty("name", Store.str(r, "name"));
            o.addProperty("hasChild", Store.find(all, "pid", Store.str(r, "id")) != null);
            result.add(o);
        }
        return result;
    }

    /** sys_getowner: who the user may make owner of a record (the user and those below), by name. */
    private JsonElement owners(Req req) {
        String word = req.str("searchVal").trim();
        JsonArray result = new JsonArray();
        for (String id : store.team(req.userId)) {
            String name = store.userName(id);
            if (word.isEmpty() || name.contains(word)) {
                JsonObject o = new JsonObject();
                o.addProperty("ownerId", id);
                o.addProperty("ownerName", name);
                result.add(o);
            }
        }
        return result;
    }

    private JsonObject contact(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(u, "userId"));
        o.addProperty("pid", Store.str(u, "orgId"));
        o.addProperty("orgId", Store.str(u, "orgId"));
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("mobilePhone", Store.str(u, "mobilePhone"));
        o.addProperty("email", Store.str(u, "email"));
        o.addProperty("qq", Store.str(u, "qq"));
        o.addProperty("wechat", Store.str(u, "weChat"));
        o.addProperty("photo", Store.str(u, "photo"));
        o.addProperty("role", Store.str(u, "roleName"));
        return o;
    }

    /** {"A": [users whose name starts with A], ..., "0-9": [...]}, by each user's "initial". */
    private JsonObject usersByLetter(JsonArray users) {
        JsonObject letters = new JsonObject();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            String initial = Store.str(u, "initial").toUpperCase();
            if (!initial.matches("[A-Z]")) {
                initial = "0-9";
            }
            if (!letters.has(initial)) {
                letters.add(initial, new JsonArray());
            }
            letters.getAsJsonArray(initial).add(contact(u));
        }
        return letters;
    }

    private JsonArray orgs() {
        JsonArray result = new JsonArray();
        for (JsonElement e : Store.arr(store.root, "orgs")) {
            JsonObject org = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(org, "id"));
            o.addProperty("pid", Store.str(org, "pid"));
            o.addProperty("name", Store.str(org, "name"));
            result.add(o);
        }
        return result;
    }

    private JsonArray groups() {
        JsonArray result = new JsonArray();
        for (JsonElement e : Store.arr(store.root, "groups")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(g, "id"));
            o.addProperty("groupName", Store.str(g, "groupName"));
            JsonArray members = new JsonArray();
            for (JsonElement id : Store.arr(g, "userIds")) {
                JsonObject u = store.user(id.getAsString());
                if (u != null) {
                    members.add(contact(u));
                }
            }
            o.add("users", members);
            result.add(o);
        }
        return result;
    }

    /** user_ogu: users by letter, the organisation tree with its members as leaves, groups. */
    private JsonElement orgGroupUsers(Req req) {
        JsonArray tree = orgs();
        for (JsonElement e : store.users()) {
            tree.add(contact(e.getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.add("users", usersByLetter(store.users()));
        data.add("orgs", tree);
        data.add("groups", groups());
        return data;
    }

    /** user_persinfo: the user named by userId (the older screens) or the signed-in user. */
    private JsonElement personalInfo(Req req) throws ApiError {
        String target = req.str("userId").isEmpty() ? req.userId : req.str("userId");
        JsonObject u = store.user(target);
        if (u == null) {
            throw new ApiError(Dispatcher.REFUSED, "用户不存在");
        }
        JsonObject org = Store.find(Store.arr(store.root, "orgs"), "id", Store.str(u, "orgId"));
        JsonObject o = new JsonObject();
        o.addProperty("userId", target);
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("orgName", Store.str(org, "name"));
        o.addProperty("mobilePhone", Store.str(u, "mobilePhone"));
        o.addProperty("email", Store.str(u, "email"));
        o.addProperty("photo", Store.str(u, "photo"));
        o.addProperty("qq", Store.str(u, "qq"));
        o.addProperty("fixedPhone", Store.str(u, "fixedPhone"));
        o.addProperty("weChat", Store.str(u, "weChat"));
        o.addProperty("address", Store.str(u, "address"));
        o.addProperty("companyName", Store.str(Store.objOf(store.root, "company"), "name"));
        o.addProperty("roleName", Store.str(u, "roleName"));
        o.addProperty("managearea", Store.str(u, "managearea"));
        o.addProperty("registerTime", Store.str(u, "registerTime"));
        o.addProperty("superAdmin", Store.str(u, "superAdmin"));
        o.addProperty("sex", Store.str(u, "sex"));
        return o;
    }

    private JsonElement updatePersonalInfo(Req req) throws ApiError {
        JsonObject u = store.user(req.userId);
        for (String k : new String[]{"photo", "qq", "email", "name", "sex", "fixedPhone", "weChat", "address"}) {
            if (req.json.has(k)) {
                u.addProperty(k, req.str(k));
            }
        }
        return personalInfo(new Req(req.command, new JsonObject(), req.userId, null, null));
    }

    /** user_veruser: the user named by userId exists and may sign in. */
    private JsonElement checkUser(Req req) throws ApiError {
        JsonObject u = store.user(req.str("userId"));
        if (u == null || Store.bool(u, "disabled")) {
            throw new ApiError(Dispatcher.REFUSED, "该账号不存在或已禁用");
        }
        return new JsonPrimitive("ok");
    }

    // ---- uploads and attached files ----

    /** sys_uploadimg: "uploadfile" holds a Base64 JPEG; it is served under /upload/. */
    private JsonElement uploadImage(Req req) throws ApiError {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(req.str("uploadfile"));
        } catch (IllegalArgumentException e) {
            throw new ApiError(Dispatcher.BAD_REQUEST, "uploadfile 不是 Base64 图片");
        }
        if (image.length == 0) {
            throw new ApiError(Dispatcher.BAD_REQUEST, "uploadfile 为空");
        }
        String path = "/upload/" + store.newId("img") + ".jpg";
        store.uploads.put(path, image);
        JsonObject data = new JsonObject();
        data.addProperty("url", path);
        data.addProperty("thumbnailUrl", path);
        return data;
    }

    /**
     * file_uploadfile (multipart part "uploadfile"): the file is served under /upload/; its url goes out
     * without the leading "/", which the app's attachment screens put between the image base and it.
     */
    private JsonElement uploadFile(Req req) throws ApiError {
        if (req.file == null) {
            throw new ApiError(Dispatcher.BAD_REQUEST, "缺少 uploadfile 文件");
        }
        String original = req.fileName == null ? "file" : req.fileName;
        String stored = store.newId("f") + "_" + original.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/upload/" + stored;
        store.uploads.put(path, req.file);
        JsonObject message = new JsonObject();
        message.addProperty("url", path.substring(1));
        message.addProperty("fileSize", String.valueOf(req.file.length));
        message.addProperty("fileName", stored);
        message.addProperty("oldFileName", original);
        JsonObject data = new JsonObject();
        data.add("message", message);
        return data;
    }

    /** The files already uploaded that the request names ("files": [{url, fileSize, fileName, oldFileName}]) hang on record dataId. */
    static void addFiles(Store store, Req req, String dataId, String module) {
        for (JsonElement e : Store.arr(req.json, "files")) {
            JsonObject file = e.getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("id", store.newId("file"));
            f.addProperty("dataId", dataId);
            f.addProperty("module", module);
            f.addProperty("url", Store.str(file, "url"));
            f.addProperty("fileSize", Store.str(file, "fileSize"));
            f.addProperty("fileName", Store.str(file, "fileName"));
            f.addProperty("oldFileName", Store.str(file, "oldFileName"));
            f.addProperty("ownerId", req.userId);
            f.addProperty("time", Store.now());
            Store.arr(store.root, "files").add(f);
        }
    }

    static JsonArray filesOf(Store store, String dataId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : Store.arr(store.root, "files")) {
            JsonObject f = e.getAsJsonObject();
            if (!dataId.equals(Store.str(f, "dataId"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(f, "id"));
            o.addProperty("dataId", dataId);
            o.addProperty("module", Store.str(f, "module"));
            o.addProperty("fileName", Store.str(f, "fileName"));
            o.addProperty("fileSize", Store.str(f, "fileSize"));
            o.addProperty("oldFileName", Store.str(f, "oldFileName"));
            o.addProperty("url", Store.str(f, "url"));
            o.addProperty("thumbnailUrl", Store.str(f, "url"));
            o.addProperty("ownerId", Store.str(f, "ownerId"));
            o.addProperty("ownerName", store.userName(Store.str(f, "ownerId")));
            o.addProperty("version", "1");
            o.add("createdTime", Store.timeBox(f.get("time").getAsLong()));
            result.add(o);
        }
        return result;
    }

    /** sys_uploadimgdur: attaches files to record dataId. */
    private JsonElement attachFiles(Req req) throws ApiError {
        String dataId = req.str("dataId");
        if (dataId.isEmpty()) {
            throw new ApiError(Dispatcher.BAD_REQUEST, "缺少 dataId");
        }
        addFiles(store, req, dataId, req.str("moduleType"));
        JsonObject data = new JsonObject();
        data.add("datas", filesOf(store, dataId));
        return data;
    }

    /** sys_getfilemessage: the files of record dataId, optionally only those whose name holds "name". */
    private JsonElement fileList(Req req) {
        String word = req.str("name").trim();
        JsonArray result = new JsonArray();
        for (JsonElement e : filesOf(store, req.str("dataId"))) {
            if (word.isEmpty() || Store.str(e.getAsJsonObject(), "oldFileName").contains(word)) {
                result.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("datas", result);
        return data;
    }

    private JsonElement deleteFile(Req req) throws ApiError {
        JsonArray all = Store.arr(store.root, "files");
        JsonObject f = Store.find(all, "id", req.str("id"));
        if (f == null) {
            throw new ApiError(Dispatcher.REFUSED, "附件不存在或已删除");
        }
        all.remove(f);
        return new JsonPrimitive("ok");
    }
}
