/*
 * Stand-in for the CRM server (stubs/crm-server): the document library, a tree of folders
 * (fileType "5") and files (fileType 1 document, 2 image, 3 music, 4 video; the file itself is
 * uploaded first through file_uploadfile). A user sees what they created and what lies in a folder
 * shared with them, their org or one of their groups, with the permission the share gives
 * (1 viewer, 2 co-owner, 3 manager; the creator has 3). Lists of recent files, the user's own
 * items, shared folders and the recycle bin, search, new folders and their shares, uploads,
 * renames, copy / move / delete / restore / star, and the download details of files. Uploads and
 * shares leave messages when the folder asks for them.
 */
package com.cyrovio.stub.server;

import com.cyrovio.stub.server.Dispatcher.ApiError;
import com.cyrovio.stub.server.Dispatcher.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class DocumentHandlers {

    static final String FOLDER = "5";
    static final String PORT = "bh_document_file";

    private final Store store;

    DocumentHandlers(Store store) {
        this.store = store;
    }

    void register(Dispatcher d) {
        d.on("documents_list", this::list);
        d.on("documents_listsearch", this::search);
        d.on("documents_createfolder", this::createFolder);
        d.on("documents_sharefolders", this::shareFolder);
        d.on("documents_sharedUserList", this::sharedUsers);
        d.on("documents_upload", this::upload);
        d.on("documents_updatefilename", req -> rename(req, "oldName"));
        d.on("documents_updatefoldername", req -> rename(req, "name"));
        d.on("documents_filecopy", this::fileCopy);
        d.on("documents_fileshowdownload", this::download);
    }

    // ---- the tree ----

    private JsonArray docs() {
        return Store.arr(store.root, "documents");
    }

    private JsonObject doc(String id) {
        return id.isEmpty() ? null : Store.find(docs(), "id", id);
    }

    private static boolean isFolder(JsonObject d) {
        return FOLDER.equals(Store.str(d, "fileType"));
    }

    private List<JsonObject> children(String pid) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : docs()) {
            if (pid.equals(Store.str(e.getAsJsonObject(), "pid"))) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    /** The item and every item below it. */
    private List<JsonObject> subtree(JsonObject d) {
        List<JsonObject> result = new ArrayList<>();
        result.add(d);
        for (int i = 0; i < result.size(); i++) {
            if (isFolder(result.get(i))) {
                result.addAll(children(Store.str(result.get(i), "id")));
            }
        }
        return result;
    }

    /** Deleted itself or lying in a deleted folder. */
    private boolean gone(JsonObject d) {
        for (JsonObject at = d; at != null; at = doc(Store.str(at, "pid"))) {
            if (Store.bool(at, "deleted")) {
                return true;
            }
        }
        return false;
    }

    /** Whether a share entry (userType 1 user, 2 org, 3 group) takes in the user. */
    private boolean reaches(JsonObject share, String userId) {
        String id = Store.str(share, "id");
        switch (Store.str(share, "userType")) {
            case "1":
                return id.equals(userId);
            case "2":
                return store.inOrg(Store.str(store.user(userId), "orgId"), id);
            case "3":
                JsonObject group = Store.find(Store.arr(store.root, "groups"), "id", id);
                return group != null && Store.arr(group, "userIds").contains(new JsonPrimitive(userId));
            default:
                return false;
        }
    }

    /** 3 for the creator, else the best share on the item or a folder above it; 0 when not visible. */
    private int permission(JsonObject d, String userId) {
        if (userId.equals(Store.str(d, "creatorId"))) {
            return 3;
        }
        int best = 0;
        for (JsonObject at = d; at != null; at = doc(Store.str(at, "pid"))) {
            if (userId.equals(Store.str(at, "creatorId"))) {
                return 3;
            }
            if (Store.intOf(at, "isShared", 0) == 1) {
                for (JsonElement s : Store.arr(at, "shares")) {
                    if (reaches(s.getAsJsonObject(), userId)) {
                        best = Math.max(best, Store.intOf(s.getAsJsonObject(), "permissionType", 1));
                    }
                }
            }
        }
        return best;
    }

    private static String suffix(JsonObject d) {
        String name = Store.str(d, "name");
        return isFolder(d) || !name.contains(".") ? "" : name.substring(name.lastIndexOf('.') + 1);
    }

    /** A file's name without its suffix; a folder's whole name. */
    private static String baseName(JsonObject d) {
        String name = Store.str(d, "name");
        return isFolder(d) || !name.contains(".") ? name : name.substring(0, name.lastIndexOf('.'));
    }

    /** The name as shown: base, the index that tells equal names apart, suffix. */
    private static String shownName(JsonObject d) {
        String suffix = suffix(d);
        return baseName(d) + Store.str(d, "nameIndex") + (suffix.isEmpty() ? "" : "." + suffix);
    }

    /** Bytes: the size the upload gave, else that of the stored file. */
    private String size(JsonObject d) {
        if (isFolder(d)) {
            return "";
        }
        String size = Store.str(d, "fileSize");
        if (size.matches("\\d+")) {
            return size;
        }
        byte[] stored = store.uploads.get("/" + Store.str(d, "url").replaceFirst("^/+", ""));
        return String.valueOf(stored == null ? 0 : stored.length);
    }

    /** The file type code of a file name's suffix: 2 image, 3 music, 4 video, else 1 document. */
    static String typeOf(String name) {
        String end = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (end.matches("jpg|jpeg|png|gif|bmp")) {
            return "2";
        }
        if (end.matches("mp3|wav|amr")) {
            return "3";
        }
        if (end.matches("mp4|3gp|avi")) {
            return "4";
        }
        return "1";
    }

    private boolean collected(JsonObject d, String userId) {
        return Store.arr(d, "collectors").contains(new JsonPrimitive(userId));
    }

    private JsonObject out(JsonObject d, String userId) {
        JsonObject parent = doc(Store.str(d, "pid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(d, "id"));
        o.addProperty("name", isFolder(d) ? Store.str(d, "name") : shownName(d));
        o.addProperty("oldName", baseName(d));
        o.addProperty("oldNameIndex", Store.str(d, "nameIndex"));
        o.addProperty("oldFileName", shownName(d));
        o.addProperty("suffix", suffix(d));
        o.addProperty("fileType", Store.str(d, "fileType"));
        o.addProperty("fileSize", size(d));
        // the app puts "/" between the address and this path itself
        o.addProperty("fileUrl", Store.str(d, "url").replaceFirst("^/+", ""));
        o.addProperty("level", Store.intOf(d, "level", 1));
        o.addProperty("pid", Store.str(d, "pid"));
        o.addProperty("folderId", isFolder(d) ? Store.str(d, "id") : Store.str(d, "pid"));
        o.addProperty("folderName", parent == null ? "" : Store.str(parent, "name"));
        o.addProperty("creatorId", Store.str(d, "creatorId"));
        o.addProperty("creatorName", store.userName(Store.str(d, "creatorId")));
        o.addProperty("modifierName", store.userName(Store.str(d, "modifierId")));
        o.addProperty("createdTime", Store.format(d.get("time").getAsLong()));
        o.addProperty("modifiedTime", Store.format(d.get("modified").getAsLong()));
        o.addProperty("isLock", "2");
        o.addProperty("approvalStatus", "");
        o.addProperty("approvalId", "");
        o.addProperty("isParent", isFolder(d) && !children(Store.str(d, "id")).isEmpty() ? "1" : "2");
        o.addProperty("isShared", Store.intOf(d, "isShared", 0) == 1 ? 1 : 2);
        o.addProperty("isShareMessage", Store.intOf(d, "isShareMessage", 0));
        o.addProperty("isUploadMessage", Store.intOf(d, "isUploadMessage", 0));
        o.addProperty("isCollect", collected(d, userId) ? 1 : 0);
        o.addProperty("downloadCount", Store.intOf(d, "downloadCount", 0));
        o.addProperty("permissionType", String.valueOf(permission(d, userId)));
        o.addProperty("permissionName", "");
        return o;
    }

    /** {"listdata": {"currentPage", "pages", "total", "list"}}: folders first, then by the order asked. */
    private JsonObject page(List<JsonObject> items, Req req) {
        String field = req.str("orderField");
        boolean desc = "desc".equalsIgnoreCase(req.str("orderType"));
        Comparator<JsonObject> order = "name".equals(field)
                ? Comparator.comparing(d -> Store.str(d, "name"))
                : Comparator.comparingLong(d -> d.get("time").getAsLong());
        if (desc) {
            order = order.reversed();
        }
        items.sort(Comparator.comparing((JsonObject d) -> isFolder(d) ? 0 : 1).thenComparing(order));
        int page = Math.max(1, req.intOf("pageNo", 1));
        int size = Math.max(1, req.intOf("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            list.add(out(items.get(i), req.userId));
        }
        JsonObject listdata = new JsonObject();
        listdata.addProperty("currentPage", page);
        listdata.addProperty("pages", Math.max(1, (items.size() + size - 1) / size));
        listdata.addProperty("total", items.size());
        listdata.add("list", list);
        JsonObject data = new JsonObject();
        data.add("listdata", listdata);
        return data;
    }

    // ---- lists ----

    /**
     * documents_list: "id" names the folder whose items are listed; at the top, type 1 gives the
     * recent files, 2 the user's own items, 3 the shared folders, 4 the user's recycle bin, and no
     * type every visible top item. fileType 1 to 4 keeps only files of that type, -1 only the
     * user's starred files, 5 only folders.
     */
    private JsonElement list(Req req) throws ApiError {
        int type = req.intOf("type", 0);
        String folderId = req.str("id");
        int fileType = req.intOf("fileType", 0);
        List<JsonObject> items = new ArrayList<>();
        if (!folderId.isEmpty()) {
            JsonObject folder = doc(folderId);
            if (folder == null || permission(folder, req.userId) == 0) {
                throw new ApiError(Dispatcher.REFUSED, "文件夹已不存在");
            }
            for (JsonObject d : children(folderId)) {
                if (type == 4 || !Store.bool(d, "deleted")) {
                    items.add(d);
                }
            }
        } else {
            for (JsonElement e : docs()) {
                JsonObject d = e.getAsJsonObject();
                boolean top = Store.str(d, "pid").isEmpty();
                if (type == 4) {
                    JsonObject parent = doc(Store.str(d, "pid"));
                    if (Store.bool(d, "deleted") && req.userId.equals(Store.str(d, "deletedBy"))
                            && (parent == null || !gone(parent))) {
                        items.add(d);
                    }
                    continue;
                }
                if (gone(d) || permission(d, req.userId) == 0) {
                    continue;
                }
                if ((type == 1 && !isFolder(d))
                        || (type == 2 && top && req.userId.equals(Store.str(d, "creatorId")))
                        || (type == 3 && isFolder(d) && Store.intOf(d, "isShared", 0) == 1)
                        || (type != 1 && type != 2 && type != 3 && top)) {
                    items.add(d);
                }
            }
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject d : items) {
            boolean keep;
            if (fileType >= 1 && fileType <= 4) {
                keep = !isFolder(d) && String.valueOf(fileType).equals(Store.str(d, "fileType"));
            } else if (fileType == -1) {
                keep = !isFolder(d) && collected(d, req.userId);
            } else if (fileType == 5) {
                keep = isFolder(d);
            } else {
                keep = true;
            }
            if (keep) {
                kept.add(d);
            }
        }
        return page(kept, req);
    }

    /** documents_listsearch: the visible items whose name holds searchKey. */
    private JsonElement search(Req req) {
        String key = req.str("searchKey").trim();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : docs()) {
            JsonObject d = e.getAsJsonObject();
            if (!key.isEmpty() && shownName(d).contains(key) && !gone(d) && permission(d, req.userId) > 0) {
                items.add(d);
            }
        }
        return page(items, req);
    }

    // ---- changes ----

    private static JsonObject result(String result) {
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        return data;
    }

    /** {"result": "fail", "judgeResult": code}: 00 name too long, -1 name taken by a folder, -2 no right, -3 no folder, -5 name taken. */
    private static JsonObject fail(String judgeResult) {
        JsonObject data = result("fail");
        data.addProperty("judgeResult", judgeResult);
        return data;
    }

    private static JsonObject failBecause(String reason) {
        JsonObject data = result("fail");
        data.addProperty("reason", reason);
        return data;
    }

    /** Another item of the folder (not in the bin) with that name. */
    private boolean nameTaken(String pid, String name, JsonObject except) {
        for (JsonObject d : children(pid)) {
            if (d != except && !Store.bool(d, "deleted") && shownName(d).equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the shares of a folder with the lists sent: groupidOrUserid, userType and
     * permissionType, comma-separated, one entry a position.
     */
    private List<String> setShares(JsonObject folder, Req req) {
        String[] ids = req.str("groupidOrUserid").split(",");
        String[] types = req.str("userType").split(",");
        String[] permissions = req.str("permissionType").split(",");
        List<String> added = new ArrayList<>();
        JsonArray old = Store.arr(folder, "shares");
        JsonArray shares = new JsonArray();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].trim().isEmpty()) {
                continue;
            }
            JsonObject s = new JsonObject();
            s.addProperty("id", ids[i].trim());
            s.addProperty("userType", i < types.length ? types[i].trim() : "1");
            s.addProperty("permissionType", i < permissions.length && !permissions[i].trim().isEmpty() ? permissions[i].trim() : "1");
            if (Store.find(old, "id", ids[i].trim()) == null) {
                added.add(ids[i].trim());
            }
            shares.add(s);
        }
        folder.add("shares", shares);
        folder.addProperty("isShared", shares.size() > 0 ? 1 : 0);
        folder.addProperty("isUploadMessage", req.intOf("isUploadMessage", 0));
        folder.addProperty("isShareMessage", req.intOf("isShareMessage", 0));
        return added;
    }

    /** documents_createfolder: name, pId (parent folder, "" for the top), the share lists. */
    private JsonElement createFolder(Req req) throws ApiError {
        String name = req.str("name").trim();
        if (name.isEmpty()) {
            throw new ApiError(Dispatcher.REFUSED, "文件夹名称不能为空");
        }
        if (name.length() > 20) {
            return fail("00");
        }
        String pid = req.str("pId");
        JsonObject parent = doc(pid);
        if (!pid.isEmpty() && (parent == null || gone(parent))) {
            return fail("-3");
        }
        if (parent != null && permission(parent, req.userId) < 2) {
            return fail("-2");
        }
        if (nameTaken(pid, name, null)) {
            return fail("-1");
        }
        JsonObject d = newDoc(name, FOLDER, pid, req.userId);
        d.addProperty("level", parent == null ? 1 : Store.intOf(parent, "level", 1) + 1);
        List<String> added = setShares(d, req);
        docs().add(d);
        notifyShared(d, added, req.userId);
        JsonObject data = result("success");
        data.addProperty("id", Store.str(d, "id"));
        return data;
    }

    /** documents_sharefolders: folder id with the share lists; delGroupidOrUserid are taken off. */
    private JsonElement shareFolder(Req req) {
        JsonObject folder = doc(req.str("id"));
        if (folder == null || gone(folder)) {
            return fail("-3");
        }
        if (permission(folder, req.userId) < 3) {
            return fail("-2");
        }
        List<String> added = setShares(folder, req);
        for (String gone : req.str("delGroupidOrUserid").split(",")) {
            JsonObject s = Store.find(Store.arr(folder, "shares"), "id", gone.trim());
            if (s != null) {
                Store.arr(folder, "shares").remove(s);
            }
        }
        folder.addProperty("isShared", Store.arr(folder, "shares").size() > 0 ? 1 : 0);
        notifyShared(folder, added, req.userId);
        return result("success");
    }

    /** documents_sharedUserList: who folder id is shared with, and its message settings. */
    private JsonElement sharedUsers(Req req) throws ApiError {
        JsonObject folder = doc(req.str("id"));
        if (folder == null) {
            throw new ApiError(Dispatcher.REFUSED, "文件夹已不存在");
        }
        JsonArray users = new JsonArray();
        for (JsonElement e : Store.arr(folder, "shares")) {
            JsonObject s = e.getAsJsonObject();
            String id = Store.str(s, "id");
            String name;
            switch (Store.str(s, "userType")) {
                case "2":
                    name = Store.str(Store.find(Store.arr(store.root, "orgs"), "id", id), "name");
                    break;
                case "3":
                    name = Store.str(Store.find(Store.arr(store.root, "groups"), "id", id), "groupName");
                    break;
                default:
                    name = store.userName(id);
                    break;
            }
            JsonObject o = new JsonObject();
            o.addProperty("groupidOrUserid", id);
            o.addProperty("userType", Store.str(s, "userType"));
            o.addProperty("permissionType", Store.str(s, "permissionType"));
            o.addProperty("userName", name);
            users.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("userList", users);
        data.addProperty("isUploadMessage", Store.intOf(folder, "isUploadMessage", 0));
        data.addProperty("isShareMessage", Store.intOf(folder, "isShareMessage", 0));
        return data;
    }

    private JsonObject newDoc(String name, String fileType, String pid, String userId) {
        JsonObject d = new JsonObject();
        d.addProperty("id", store.newId("doc"));
        d.addProperty("name", name);
        d.addProperty("fileType", fileType);
        d.addProperty("pid", pid);
        d.addProperty("creatorId", userId);
        d.addProperty("modifierId", userId);
        d.addProperty("time", Store.now());
        d.addProperty("modified", Store.now());
        return d;
    }

    /** The smallest "(n)" that sets the name apart from the other files of the folder, or "". */
    private String indexFor(String pid, JsonObject d) {
        String index = "";
        for (int n = 1; ; n++) {
            d.addProperty("nameIndex", index);
            if (!nameTaken(pid, shownName(d), d)) {
                return index;
            }
            index = "(" + n + ")";
        }
    }

    /** documents_upload: fileParams [{oldName, fileUrl, fileSize, fileType}] go into folder folderId. */
    private JsonElement upload(Req req) {
        String folderId = req.str("folderId");
        JsonObject parent = doc(folderId);
        if (!folderId.isEmpty() && (parent == null || gone(parent))) {
            return fail("-3");
        }
        if (parent != null && permission(parent, req.userId) < 2) {
            return fail("-2");
        }
        JsonArray created = new JsonArray();
        for (JsonElement e : Store.arr(req.json, "fileParams")) {
            JsonObject p = e.getAsJsonObject();
            String name = Store.str(p, "oldName");
            String type = Store.str(p, "fileType");
            JsonObject d = newDoc(name, type.isEmpty() || FOLDER.equals(type) ? typeOf(name) : type, folderId, req.userId);
            d.addProperty("url", Store.str(p, "fileUrl"));
            d.addProperty("fileSize", Store.str(p, "fileSize"));
            d.addProperty("level", parent == null ? 1 : Store.intOf(parent, "level", 1) + 1);
            indexFor(folderId, d);
            docs().add(d);
            created.add(out(d, req.userId));
        }
        if (created.size() > 0) {
            notifyUpload(parent, created.size(), req.userId);
        }
        JsonObject data = result("success");
        data.add("fileList", created);
        return data;
    }

    /** A file gets the new base name (its suffix stays), a folder the new name. */
    private JsonElement rename(Req req, String key) throws ApiError {
        JsonObject d = doc(req.str("id"));
        String name = req.str(key).trim();
        if (d == null || gone(d)) {
            throw new ApiError(Dispatcher.REFUSED, "文档不存在或已删除");
        }
        if (name.isEmpty()) {
            throw new ApiError(Dispatcher.REFUSED, "名称不能为空");
        }
        if (name.length() > 20) {
            return fail("00");
        }
        int right = permission(d, req.userId);
        if (right < 2 || (!isFolder(d) && right < 3)) {
            return fail("-2");
        }
        String full = isFolder(d) || suffix(d).isEmpty() ? name : name + "." + suffix(d);
        String pid = Store.str(d, "pid");
        JsonObject probe = new JsonObject();
        probe.addProperty("name", full);
        probe.addProperty("fileType", Store.str(d, "fileType"));
        if (nameTaken(pid, shownName(probe), d)) {
            return fail(isFolder(d) ? "-1" : "-5");
        }
        d.addProperty("name", full);
        d.addProperty("nameIndex", "");
        d.addProperty("modifierId", req.userId);
        d.addProperty("modified", Store.now());
        return result("success");
    }

    /**
     * documents_filecopy: the items of fileParams; type 1 copies them into folder folderId, 2 moves
     * them there, 3 puts them in the recycle bin, 4 deletes them from the bin for good, 5 brings
     * them back from the bin, 6 stars or unstars them for the user.
     */
    private JsonElement fileCopy(Req req) {
        int type = req.intOf("type", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : Store.arr(req.json, "fileParams")) {
            JsonObject d = doc(Store.str(e.getAsJsonObject(), "id"));
            if (d == null) {
                return failBecause("文档不存在或已删除");
            }
            items.add(d);
        }
        if (items.isEmpty()) {
            return failBecause("请选择文件");
        }
        JsonObject target = null;
        if (type == 1 || type == 2) {
            String folderId = req.str("folderId");
            target = doc(folderId);
            if (!folderId.isEmpty() && (target == null || gone(target))) {
                return fail("-3");
            }
            if (target != null && permission(target, req.userId) < 2) {
                return fail("-2");
            }
        }
        for (JsonObject d : items) {
            int right = permission(d, req.userId);
            if (right == 0 || (type == 2 && right < 3) || ((type == 3 || type == 4 || type == 5) && right < 3)) {
                return fail("-2");
            }
            if ((type == 1 || type == 2) && target != null && subtree(d).contains(target)) {
                return failBecause("不能放到自身或其下的文件夹中");
            }
            if ((type == 1 || type == 2) && isFolder(d)
                    && nameTaken(target == null ? "" : Store.str(target, "id"), Store.str(d, "name"), d)) {
                return fail("-1");
            }
        }
        for (JsonObject d : items) {
            switch (type) {
                case 1:
                    copy(d, target, req.userId);
                    break;
                case 2:
                    moveInto(d, target);
                    d.addProperty("modifierId", req.userId);
                    d.addProperty("modified", Store.now());
                    break;
                case 3:
                    d.addProperty("deleted", true);
                    d.addProperty("deletedBy", req.userId);
                    break;
                case 4:
                    for (JsonObject gone : subtree(d)) {
                        docs().remove(gone);
                    }
                    break;
                case 5:
                    d.addProperty("deleted", false);
                    if (!Store.str(d, "pid").isEmpty() && (doc(Store.str(d, "pid")) == null || gone(doc(Store.str(d, "pid"))))) {
                        moveInto(d, null);
                    }
                    break;
                case 6:
                    if (!Store.arr(d, "collectors").remove(new JsonPrimitive(req.userId))) {
                        Store.arr(d, "collectors").add(req.userId);
                    }
                    break;
                default:
                    return failBecause("未知的操作类型: " + type);
            }
        }
        return result("success");
    }

    /** Puts the item under target (null: the top), with the levels of its whole subtree. */
    private void moveInto(JsonObject d, JsonObject target) {
        int shift = (target == null ? 1 : Store.intOf(target, "level", 1) + 1) - Store.intOf(d, "level", 1);
        for (JsonObject in : subtree(d)) {
            in.addProperty("level", Store.intOf(in, "level", 1) + shift);
        }
        d.addProperty("pid", target == null ? "" : Store.str(target, "id"));
        if (!isFolder(d)) {
            indexFor(Store.str(d, "pid"), d);
        }
    }

    /** A copy of the item (and of what lies in it) under target, made by the user. */
    private void copy(JsonObject d, JsonObject target, String userId) {
        String pid = target == null ? "" : Store.str(target, "id");
        JsonObject c = newDoc(Store.str(d, "name"), Store.str(d, "fileType"), pid, userId);
        c.addProperty("url", Store.str(d, "url"));
        c.addProperty("fileSize", Store.str(d, "fileSize"));
        c.addProperty("level", target == null ? 1 : Store.intOf(target, "level", 1) + 1);
        if (!isFolder(c)) {
            indexFor(pid, c);
        }
        docs().add(c);
        if (isFolder(d)) {
            for (JsonObject child : children(Store.str(d, "id"))) {
                if (!Store.bool(child, "deleted")) {
                    copy(child, c, userId);
                }
            }
        }
    }

    /** documents_fileshowdownload: the files named in fileParams, with their download address. */
    private JsonElement download(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.arr(req.json, "fileParams")) {
            JsonObject d = doc(Store.str(e.getAsJsonObject(), "id"));
            if (d == null || permission(d, req.userId) == 0) {
                return failBecause("文档不存在或已删除");
            }
            if (req.intOf("type", 0) != 3) {
                d.addProperty("downloadCount", Store.intOf(d, "downloadCount", 0) + 1);
            }
            JsonObject o = out(d, req.userId);
            // the details screen shows "name" as the folder the file lies in
            o.addProperty("name", Store.str(o, "folderName"));
            o.addProperty("modifierTime", Store.str(o, "modifiedTime"));
            list.add(o);
        }
        JsonObject data = result("success");
        data.add("fileList", list);
        return data;
    }

    // ---- messages ----

    /** Everyone who can see the folder: its creator, those of the folders above and every user a share reaches. */
    private List<String> audience(JsonObject folder) {
        List<String> users = new ArrayList<>();
        for (JsonElement e : store.users()) {
            String userId = Store.str(e.getAsJsonObject(), "userId");
            if (permission(folder, userId) > 0) {
                users.add(userId);
            }
        }
        return users;
    }

    /** When the folder (or one above it) asks for upload messages, tells the others who see it. */
    private void notifyUpload(JsonObject folder, int count, String userId) {
        for (JsonObject at = folder; at != null; at = doc(Store.str(at, "pid"))) {
            if (Store.intOf(at, "isUploadMessage", 0) == 1) {
                for (String to : audience(folder)) {
                    if (!to.equals(userId)) {
                        MessageHandlers.notify(store, to, userId, store.moduleByPort(PORT), folder,
                                store.userName(userId) + " 向文件夹“" + Store.str(folder, "name") + "”上传了 " + count + " 个文件");
                    }
                }
                return;
            }
        }
    }

    /** When the folder asks for share messages, tells the users it is newly shared with. */
    private void notifyShared(JsonObject folder, List<String> addedIds, String userId) {
        if (Store.intOf(folder, "isShareMessage", 0) != 1) {
            return;
        }
        for (JsonElement e : store.users()) {
            String to = Store.str(e.getAsJsonObject(), "userId");
            if (to.equals(userId)) {
                continue;
            }
            for (JsonElement s : Store.arr(folder, "shares")) {
                if (addedIds.contains(Store.str(s.getAsJsonObject(), "id")) && reaches(s.getAsJsonObject(), to)) {
                    MessageHandlers.notify(store, to, userId, store.moduleByPort(PORT), folder,
                            store.userName(userId) + " 向您共享了文件夹“" + Store.str(folder, "name") + "”");
                    break;
                }
            }
        }
    }
}
