/*
 * Stand-in for the CRM server (stubs/crm-server): picks the handler for a request's
 * "requestcommand", finds the user the request acts for and wraps the answer as
 * {"code":200,"message":...,"data":...}. Module commands "<prefix>_list", "<prefix>_getinfobyid",
 * "<prefix>_cud" are resolved through the prefix of each module in the store.
 */
package com.cyrovio.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class Dispatcher {

    /** Success; the app's both sides test for it (as int and as the string "200"). */
    static final int OK = 200;
    /** The session is not known: the app logs out. */
    static final int SESSION_INVALID = 1001;
    /** A refused request; XUtilsPost and the newer screens show its message. */
    static final int REFUSED = 1002;
    /** A request the stand-in cannot read or does not know. */
    static final int BAD_REQUEST = 1000;

    interface Handler {
        JsonElement handle(Req req) throws ApiError;
    }

    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;

        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its JSON, the user it acts for (null before login) and any uploaded file. */
    static final class Req {
        final String command;
        final JsonObject json;
        final String userId;
        final byte[] file;
        final String fileName;

        Req(String command, JsonObject json, String userId, byte[] file, String fileName) {
            this.command = command;
            this.json = json;
            this.userId = userId;
            this.file = file;
            this.fileName = fileName;
        }

        String str(String key) {
            return Store.str(json, key);
        }

        int intOf(String key, int def) {
            return Store.intOf(json, key, def);
        }

        JsonObject obj(String key) {
            return json.has(key) && json.get(key).isJsonObject() ? json.getAsJsonObject(key) : new JsonObject();
        }
    }

    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Commands answered without a signed-in user. */
    private final Set<String> open = new HashSet<>();
    private final ModuleHandlers modules;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    Dispatcher(Store store) {
        this.store = store;
        this.modules = new ModuleHandlers(store);
        new SystemHandlers(store).register(this);
        modules.register(this);
        new HomeHandlers(store).register(this);
        new MessageHandlers(store).register(this);
        new DocumentHandlers(store).register(this);
        new SpecialHandlers(store).register(this);
    }

    void on(String command, Handler handler) {
        handlers.put(command, handler);
    }

    void onOpen(String command, Handler handler) {
        handlers.put(command, handler);
        open.add(command);
    }

    /** Answers one request JSON (file parts only for uploads) with the reply JSON text. */
    String dispatch(String data, byte[] file, String fileName) {
        String command = "";
        try {
            JsonElement parsed;
            try {
                parsed = new JsonParser().parse(data);
            } catch (JsonParseException e) {
                throw new ApiError(BAD_REQUEST, "请求数据不是 JSON");
            }
            if (!parsed.isJsonObject()) {
                throw new ApiError(BAD_REQUEST, "请求数据不是 JSON 对象");
            }
            JsonObject json = parsed.getAsJsonObject();
            command = Store.str(json, "requestcommand");
            synchronized (store) {
                Handler handler = handlers.get(command);
                if (handler == null) {
                    handler = modules.handlerFor(command);
                }
                if (handler == null) {
                    System.err.println("crm-server: unknown command \"" + command + "\"");
                    throw new ApiError(BAD_REQUEST, "未知的请求命令: " + command);
                }
                String userId = userOf(json);
                if (userId == null && !open.contains(command)) {
                    throw new ApiError(SESSION_INVALID, "登录已失效,请重新登录");
                }
                JsonElement result = handler.handle(new Req(command, json, userId, file, fileName));
                return reply(OK, "success", result);
            }
        } catch (ApiError e) {
            return reply(e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            System.err.println("crm-server: command \"" + command + "\" failed: " + e);
            e.printStackTrace();
            return reply(BAD_REQUEST, "服务器处理出错: " + e, JsonNull.INSTANCE);
        }
    }

    String reply(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return gson.toJson(reply);
    }

    /**
     * The newer screens send the session id the login gave; the older screens send only the
     * userId kept since login. A session id that is sent but not known counts as no user.
     */
    private String userOf(JsonObject json) {
        String sessionId = Store.str(json, "sessionId");
        if (!sessionId.isEmpty()) {
            return store.sessions.get(sessionId);
        }
        String userId = Store.str(json, "userId");
        if (!userId.isEmpty() && store.user(userId) != null) {
            return userId;
        }
        return null;
    }
}
