/*
 * Stand-in for the CRM server (stubs/crm-server): the document library, a tree of folders
 * (fileType "5") and files (the file itself is uploaded first through file_uploadfile). Lists of a
 * folder, recent files and the user's own, search, new folders, uploads into a folder, renames and
 * the download details of files.
 */
package com.cyrovio.stub.server;

import com.cyrovio.stub.server.Dispatcher.ApiError;
import com.cyrovio.stub.server.Dispatcher.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class DocumentHandlers {

    static final String FOLDER = "5";

    private final Store store;

    DocumentHandlers(Store store) {
        this.store = store;
    }

    void register(Dispatcher d) {
        d.on("documents_list", this::list);
        d.on("documents_listsearch", this::search);
        d.on("documents_createfolder", this::createFolder);
        d.on("documents_upload", this::upload);
        d.on("documents_updatefilename", req -> rename(req, "oldName"));
        d.on("documents_updatefoldername", req -> rename(req, "name"));
        d.on("documents_fileshowdownload", this::download);
    }

    private JsonArray docs() {
        return Store.arr(store.root, "documents");
    }

    private JsonObject out(JsonObject d) {
        boolean folder = FOLDER.equals(Store.str(d, "fileType"));
        String name = Store.str(d, "name");
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(d, "id"));
        o.addProperty("name", name);
        o.addProperty("oldName", name);
        o.addProperty("oldFileName", name);
        o.addProperty("oldNameIndex", name);
        o.addProperty("fileType", Store.str(d, "fileType"));
        o.addProperty("suffix", folder || !name.contains(".") ? "" : name.substring(name.lastIndexOf('.') + 1));
        o.addProperty("fileSize", Store.str(d, "fileSize"));
        o.addProperty("fileUrl", Store.str(d, "url"));
        o.addProperty("level", Store.intOf(d, "level", 1));
        o.addProperty("pid", Store.str(d, "pid"));
        o.addProperty("folderId", folder ? Store.str(d, "id") : Store.str(d, "pid"));
        o.addProperty("creatorId", Store.str(d, "creatorId"));
        o.addProperty("creatorName", store.userName(Store.str(d, "creatorId")));
        o.addProperty("modifierName", store.userName(Store.str(d, "modifierId")));
        o.addProperty("createdTime", Store.format(d.get("time").getAsLong()));
        o.addProperty("modifiedTime", Store.format(d.get("modified").getAsLong()));
        o.addProperty("modifierTime", Store.format(d.get("modified").getAsLong()));
        o.addProperty("isLock", "2");
        o.addProperty("approvalStatus", "");
        o.addProperty("approvalId", "");
        o.addProperty("isParent", folder && Store.find(docs(), "pid", Store.str(d, "id")) != null ? "1" : "2");
        o.addProperty("isShared", Store.intOf(d, "isShared", 0) == 1 ? 1 : 2);
        o.addProperty("isShareMessage", Store.intOf(d, "isShareMessage", 0) == 1 ? 1 : 2);
        o.addProperty("isUploadMessage", Store.intOf(d, "isUploadMessage", 0));
        o.addProperty("isCollect", 0);
        o.addProperty("downloadCount", Store.intOf(d, "downloadCount", 0));
        o.addProperty("permissionType", Store.str(d, "permissionType").isEmpty() ? "2" : Store.str(d, "permissionType"));
        o.addProperty("permissionName", "");
        o.addProperty("uid", Store.str(Store.objOf(store.root, "company"), "id"));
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
        items.sort(Comparator.comparing((JsonObject d) -> FOLDER.equals(Store.str(d, "fileType")) ? 0 : 1).thenComparing(order));
        int page = Math.max(1, req.intOf("pageNo", 1));
        int size = Math.max(1, req.intOf("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            list.add(out(items.get(i)));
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

    /**
     * documents_list: type 1 gives the latest files, type 2 the user's own items of the folder,
     * any other type the folder's items; "id" names the folder (none: the top), fileType other
     * than 0 or 5 keeps only files of that type.
     */
    private JsonElement list(Req req) {
        int type = req.intOf("type", 0);
        String folder = req.str("id");
        String fileType = req.str("fileType");
        boolean anyType = fileType.isEmpty() || "0".equals(fileType) || FOLDER.equals(fileType);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : docs()) {
            JsonObject d = e.getAsJsonObject();
            boolean isFolder = FOLDER.equals(Store.str(d, "fileType"));
            if (type == 1) {
                if (isFolder) {
                    continue;
                }
            } else if (!folder.equals(Store.str(d, "pid"))) {
                continue;
            }
            if (type == 2 && !req.userId.equals(Store.str(d, "creatorId"))) {
                continue;
            }
            if (!anyType && !isFolder && !fileType.equals(Store.str(d, "fileType"))) {
                continue;
            }
            items.add(d);
        }
        return page(items, req);
    }

    private JsonElement search(Req req) {
        String key = req.str("searchKey").trim();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : docs()) {
            if (!key.isEmpty() && Store.str(e.getAsJsonObject(), "name").contains(key)) {
                items.add(e.getAsJsonObject());
            }
        }
        return page(items, req);
    }

    private static JsonObject result(String result) {
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        return data;
    }

    /** documents_createfolder: name, pId (parent folder, "" for the top), level. */
    private JsonElement createFolder(Req req) throws ApiError {
        String name = req.str("name").trim();
        if (name.isEmpty()) {
            throw new ApiError(Dispatcher.REFUSED, "文件夹名称不能为空");
        }
        if (name.length() > 20) {
            JsonObject fail = result("fail");
            fail.addProperty("judgeResult", "00");
            return fail;
        }
        String pid = req.str("pId");
        if (!pid.isEmpty() && Store.find(docs(), "id", pid) == null) {
            throw new ApiError(Dispatcher.REFUSED, "上级文件夹不存在");
        }
        JsonObject d = newDoc(name, FOLDER, pid, req.userId);
        d.addProperty("level", pid.isEmpty() ? 1 : Store.intOf(Store.find(docs(), "id", pid), "level", 1) + 1);
        d.addProperty("isShared", req.intOf("isShared", 0));
        d.addProperty("isUploadMessage", req.intOf("isUploadMessage", 0));
        d.addProperty("isShareMessage", req.intOf("isShareMessage", 0));
        docs().add(d);
        store.changed();
        JsonObject data = result("success");
        data.addProperty("id", Store.str(d, "id"));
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

    /** documents_upload: fileParams [{oldName, fileUrl, fileSize, fileType}] go into folder folderId. */
    private JsonElement upload(Req req) throws ApiError {
        String folder = req.str("folderId");
        JsonObject parent = Store.find(docs(), "id", folder);
        if (!folder.isEmpty() && parent == null) {
            throw new ApiError(Dispatcher.REFUSED, "文件夹不存在");
        }
        JsonArray created = new JsonArray();
        for (JsonElement e : Store.arr(req.json, "fileParams")) {
            JsonObject p = e.getAsJsonObject();
            String name = Store.str(p, "oldName").isEmpty() ? Store.str(p, "oldFileName") : Store.str(p, "oldName");
            JsonObject d = newDoc(name, Store.str(p, "fileType").isEmpty() ? "4" : Store.str(p, "fileType"), folder, req.userId);
            d.addProperty("url", Store.str(p, "fileUrl").isEmpty() ? Store.str(p, "url") : Store.str(p, "fileUrl"));
            d.addProperty("fileSize", Store.str(p, "fileSize"));
            d.addProperty("level", parent == null ? 1 : Store.intOf(parent, "level", 1) + 1);
            docs().add(d);
            created.add(out(d));
        }
        store.changed();
        JsonObject data = result("success");
        data.add("fileList", created);
        return data;
    }

    private JsonElement rename(Req req, String key) throws ApiError {
        JsonObject d = Store.find(docs(), "id", req.str("id"));
        String name = req.str(key).trim();
        if (d == null) {
            throw new ApiError(Dispatcher.REFUSED, "文档不存在或已删除");
        }
        if (name.isEmpty()) {
            throw new ApiError(Dispatcher.REFUSED, "名称不能为空");
        }
        d.addProperty("name", name);
        d.addProperty("modifierId", req.userId);
        d.addProperty("modified", Store.now());
        store.changed();
        return result("success");
    }

    /** documents_fileshowdownload: the files named in fileParams (or by id), with their download address. */
    private JsonElement download(Req req) throws ApiError {
        JsonArray list = new JsonArray();
        JsonArray params = Store.arr(req.json, "fileParams");
        if (params.size() == 0 && !req.str("id").isEmpty()) {
            JsonObject only = new JsonObject();
            only.addProperty("id", req.str("id"));
            params.add(only);
        }
        for (JsonElement e : params) {
            JsonObject d = Store.find(docs(), "id", Store.str(e.getAsJsonObject(), "id"));
            if (d == null) {
                throw new ApiError(Dispatcher.REFUSED, "文档不存在或已删除");
            }
            d.addProperty("downloadCount", Store.intOf(d, "downloadCount", 0) + 1);
            list.add(out(d));
        }
        store.changed();
        JsonObject data = result("success");
        data.add("fileList", list);
        return data;
    }
}
