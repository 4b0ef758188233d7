/*
 * Stand-in for the CRM server that the app talks to (the real one is not here). It listens on
 * 127.0.0.1 at the port of server.properties (port=8686, overridden by -Dcrm.port) with the JDK's
 * HttpServer and answers:
 *  - every POST (the app posts to appinter/inter, uploads to appinter/interfile): a form field
 *    data=<json> (or a multipart body with the parts "data" and "uploadfile") whose header
 *    Authorization must be md5(json); the reply body is Base64 of the gzipped reply JSON;
 *  - GET of uploaded files, of a plain placeholder image for any other image path, and of the
 *    pages that web views show: the home screen's chart, a notice's body, a work report's body.
 * startOnce() starts it once per process for tests; main() runs it in the foreground.
 */
package com.cyrovio.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

public final class CrmServer {

    private static HttpServer running;

    private final Store store;
    private final Dispatcher dispatcher;
    private final HomeHandlers charts;

    private CrmServer(Store store) {
        this.store = store;
        this.dispatcher = new Dispatcher(store);
        this.charts = new HomeHandlers(store);
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(port());
        System.err.println("crm-server: listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the stand-in on the configured port unless this process already started it or
     * something already answers on that port (another instance); then it returns quietly.
     */
    public static synchronized void startOnce() {
        if (running != null) {
            return;
        }
        int port = port();
        if (answers(port)) {
            return;
        }
        try {
            start(port);
        } catch (BindException taken) {
            // another instance won the race for the port
        } catch (IOException e) {
            throw new IllegalStateException("crm-server: cannot start on port " + port, e);
        }
    }

    private static boolean answers(int port) {
        Socket probe = new Socket();
        try {
            probe.connect(new InetSocketAddress("127.0.0.1", port), 1000);
            return true;
        } catch (IOException free) {
            return false;
        } finally {
            try {
                probe.close();
            } catch (IOException ignored) {
                // closing a probe
            }
        }
    }

    private static HttpServer start(int port) throws IOException {
        CrmServer crm = new CrmServer(new Store(new File(home(), "data/seed.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", crm::handle);
        server.start();
        running = server;
        return server;
    }

    /** The folder holding server.properties and data/: -Dcrm.home, else found from the working folder. */
    private static File home() {
        String set = System.getProperty("crm.home");
        if (set != null) {
            return new File(set);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            if (new File(d, "server.properties").isFile() && new File(d, "data/seed.json").isFile()) {
                return d;
            }
            File sub = new File(d, "stubs/crm-server");
            if (new File(sub, "data/seed.json").isFile()) {
                return sub;
            }
        }
        throw new IllegalStateException("crm-server: no stubs/crm-server folder above " + dir + " (set -Dcrm.home)");
    }

    private static int port() {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(new File(home(), "server.properties"))) {
            settings.load(in);
        } catch (IOException e) {
            // the default port below
        }
        return Integer.parseInt(System.getProperty("crm.port", settings.getProperty("port", "8686")).trim());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                post(ex);
            } else if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                get(ex);
            } else {
                send(ex, 405, "text/plain; charset=UTF-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            System.err.println("crm-server: " + ex.getRequestURI() + " failed: " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void post(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String data = null;
        byte[] file = null;
        String fileName = null;
        if (type.toLowerCase().startsWith("multipart/")) {
            Map<String, Part> parts = Multipart.parse(body, type);
            Part d = parts.get("data");
            data = d == null ? null : new String(d.bytes, StandardCharsets.UTF_8);
            for (Part p : parts.values()) {
                if (p.fileName != null) {
                    file = p.bytes;
                    fileName = p.fileName;
                }
            }
        } else {
            data = formField(new String(body, StandardCharsets.ISO_8859_1), "data");
        }
        String reply;
        if (data == null) {
            System.err.println("crm-server: POST " + ex.getRequestURI().getPath() + " without a data field");
            reply = dispatcher.reply(Dispatcher.BAD_REQUEST, "缺少 data 参数", null);
        } else if (!md5(data).equalsIgnoreCase(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")))) {
            System.err.println("crm-server: Authorization does not match md5(data) on " + ex.getRequestURI().getPath());
            reply = dispatcher.reply(401, "请求签名不符", null);
        } else {
            reply = dispatcher.dispatch(data, file, fileName);
        }
        send(ex, 200, "text/plain; charset=UTF-8", encode(reply).getBytes(StandardCharsets.US_ASCII));
    }

    private void get(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (path.startsWith("/chartMobileSyn/") || path.startsWith("/qixinNotice/")
                || path.startsWith("/qixinWorkReport/")) {
            String html;
            synchronized (store) {
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                html = path.startsWith("/chartMobileSyn/")
                        ? charts.chartPage(query.get("chartFlipId"), query.get("userId"))
                        : charts.textPage(path.startsWith("/qixinNotice/"), String.valueOf(query.get("id")));
            }
            send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] stored;
        synchronized (store) {
            stored = store.uploads.get(path);
        }
        if (stored != null) {
            send(ex, 200, contentType(path), stored);
        } else if (looksLikeImage(path)) {
            send(ex, 200, "image/png", placeholder(path));
        } else {
            send(ex, 404, "text/plain; charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean looksLikeImage(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")
                || p.startsWith("/icons/") || p.startsWith("/photo/") || !p.substring(p.lastIndexOf('/') + 1).contains(".");
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".txt")) {
            return "text/plain; charset=UTF-8";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One field of an application/x-www-form-urlencoded body, decoded as UTF-8. */
    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (decode(key).equals(name)) {
                return eq < 0 ? "" : decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lower-case hex md5 of the UTF-8 bytes, as the app's EncryptUtil.md5 computes it. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Integer.toHexString(0x100 | b & 0xFF).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of the gzipped UTF-8 text: the reply body the app decodes. */
    static String encode(String json) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
                gz.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- placeholder image: a 48x48 PNG in one solid colour taken from the path ----

    private static byte[] placeholder(String path) {
        int size = 48;
        int hash = path.hashCode();
        byte r = (byte) (0x40 + (hash & 0x7F));
        byte g = (byte) (0x40 + ((hash >> 8) & 0x7F));
        byte b = (byte) (0x40 + ((hash >> 16) & 0x7F));
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---- multipart/form-data ----

    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    static final class Multipart {
        static Map<String, Part> parse(byte[] body, String contentType) {
            Map<String, Part> parts = new HashMap<>();
            int at = contentType.indexOf("boundary=");
            if (at < 0) {
                return parts;
            }
            String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd < 0) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delim, headersEnd + 4);
                if (next < 0) {
                    break;
                }
                int end = next - 2; // CRLF before the boundary
                byte[] content = new byte[Math.max(0, end - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                String name = attr(headers, "name");
                if (name != null) {
                    parts.put(name, new Part(attr(headers, "filename"), content));
                }
                pos = next;
            }
            return parts;
        }

        private static String attr(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    for (String piece : line.split(";")) {
                        String p = piece.trim();
                        if (p.startsWith(key + "=")) {
                            return p.substring(key.length() + 1).replace("\"", "");
                        }
                    }
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
