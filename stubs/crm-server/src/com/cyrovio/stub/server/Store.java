/*
 * Stand-in for the CRM server (stubs/crm-server): the data it keeps. Everything lives in memory,
 * seeded from data/seed.json at start.
 */
package com.cyrovio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    /** The whole state: the seed's lists, changed in place. */
    final JsonObject root;
    /** Session id given at login -> user id. */
    final Map<String, String> sessions = new HashMap<>();
    /** Phone -> last SMS code sent to it (the stand-in prints it on stderr instead of sending). */
    final Map<String, String> authCodes = new HashMap<>();
    /** Uploaded files by path under the image base, e.g. "/upload/f12.jpg"; the seed's "uploadFiles" give text ones. */
    final Map<String, byte[]> uploads = new HashMap<>();

    private long nextId = 1000;

    Store(File seed) throws IOException {
        root = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        normalizeTimes();
        for (Map.Entry<String, JsonElement> e : objOf(root, "uploadFiles").entrySet()) {
            uploads.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Seed times are text: "yyyy-MM-dd HH:mm", or "today", "today+3 10:00", "today-1 09:30"
     * (days from the day the server starts). Record times and list "time" fields are kept as
     * milliseconds; other record fields (planned times) as "yyyy-MM-dd HH:mm" text.
     */
    private void normalizeTimes() {
        JsonObject records = obj(root, "records");
        for (Map.Entry<String, JsonElement> e : records.entrySet()) {
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject rec = r.getAsJsonObject();
                for (Map.Entry<String, JsonElement> f : rec.entrySet()) {
                    if (f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isString()) {
                        String text = relative(f.getValue().getAsString());
                        boolean stamp = f.getKey().equals("createdTime") || f.getKey().equals("modifiedTime");
                        f.setValue(stamp ? new JsonPrimitive(parseTime(text)) : new JsonPrimitive(text));
                    }
                }
            }
        }
        for (String list : new String[]{"notices", "messages", "approvals", "events", "comments", "files", "documents"}) {
            for (JsonElement e : arr(root, list)) {
                JsonObject o = e.getAsJsonObject();
                for (String k : new String[]{"time", "modified"}) {
                    if (o.has(k) && o.get(k).getAsJsonPrimitive().isString()) {
                        o.addProperty(k, parseTime(relative(o.get(k).getAsString())));
                    }
                }
            }
        }
    }

    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?( \\d{1,2}:\\d{2})?");

    /** "today+3 10:00" -> the date three days after today at 10:00, "today" -> today's date; other text unchanged. */
    static String relative(String text) {
        Matcher m = RELATIVE.matcher(text.trim());
        if (!m.matches()) {
            return text;
        }
        Calendar c = Calendar.getInstance();
        if (m.group(1) != null) {
            c.add(Calendar.DATE, Integer.parseInt(m.group(1).replace("+", "")));
        }
        String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        return m.group(2) == null ? day : day + m.group(2);
    }

    String newId(String prefix) {
        return prefix + (++nextId);
    }

    // ---- users and organisation ----

    JsonArray users() {
        return arr(root, "users");
    }

    JsonObject user(String userId) {
        return find(users(), "userId", userId);
    }

    JsonObject userByLogin(String loginName) {
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (loginName.equals(str(u, "loginName")) || loginName.equals(str(u, "mobilePhone"))) {
                return u;
            }
        }
        return null;
    }

    String userName(String userId) {
        JsonObject u = user(userId);
        return u == null ? "" : str(u, "name");
    }

    /** Users below userId in the manager chain (managerId), at any depth. */
    List<String> lowerUsers(String userId) {
        List<String> result = new ArrayList<>();
        List<String> queue = new ArrayList<>();
        queue.add(userId);
        while (!queue.isEmpty()) {
            String boss = queue.remove(0);
            for (JsonElement e : users()) {
                JsonObject u = e.getAsJsonObject();
                String id = str(u, "userId");
                if (boss.equals(str(u, "managerId")) && !result.contains(id) && !id.equals(userId)) {
                    result.add(id);
                    queue.add(id);
                }
            }
        }
        return result;
    }

    /** The user and everyone below them. */
    List<String> team(String userId) {
        List<String> t = new ArrayList<>();
        t.add(userId);
        t.addAll(lowerUsers(userId));
        return t;
    }

    /** Whether organisation orgId is top or lies below it. */
    boolean inOrg(String orgId, String top) {
        for (String id = orgId; !id.isEmpty(); id = str(find(arr(root, "orgs"), "id", id), "pid")) {
            if (id.equals(top)) {
                return true;
            }
        }
        return false;
    }

    // ---- modules and records ----

    JsonArray modules() {
        return arr(root, "modules");
    }

    JsonObject moduleByPort(String port) {
        return find(modules(), "modulePort", port);
    }

    JsonObject moduleById(String id) {
        return find(modules(), "moduleId", id);
    }

    JsonObject moduleByPrefix(String prefix) {
        return find(modules(), "prefix", prefix);
    }

    JsonArray records(String port) {
        JsonObject records = obj(root, "records");
        if (!records.has(port)) {
            records.add(port, new JsonArray());
        }
        return records.getAsJsonArray(port);
    }

    JsonObject record(String port, String id) {
        return find(records(port), "id", id);
    }

    /** The record with this id in whichever module holds it, with its port, or null. */
    String portOfRecord(String id) {
        for (Map.Entry<String, JsonElement> e : obj(root, "records").entrySet()) {
            if (find(e.getValue().getAsJsonArray(), "id", id) != null) {
                return e.getKey();
            }
        }
        return null;
    }

    // ---- helpers ----

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    /** The object under key, or an empty one that is not added. */
    static JsonObject objOf(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonObject find(JsonArray list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The value as text: "" for a missing key, null, object or array. */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key)) {
            return "";
        }
        JsonElement e = o.get(key);
        if (!e.isJsonPrimitive()) {
            return "";
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                return Long.toString((long) d);
            }
        }
        return p.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equals(s) || "1".equals(s);
    }

    static int intOf(JsonObject o, String key, int def) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String format(long millis) {
        return format(millis, TIME_FORMAT);
    }

    /** Reads "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; 0 for anything else. */
    static long parseTime(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", TIME_FORMAT, "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                f.setLenient(false);
                return f.parse(text.trim()).getTime();
            } catch (ParseException | RuntimeException ignored) {
                // try the next form
            }
        }
        return 0;
    }

    static JsonObject timeBox(long millis) {
        JsonObject t = new JsonObject();
        t.addProperty("time", millis);
        return t;
    }
}
