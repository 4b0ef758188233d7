/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: one request
 * that HttpUtils started. It runs the request with HttpURLConnection on a worker thread (method,
 * headers and body entity from RequestParams), reports to its RequestCallBack on the main thread,
 * and can be cancelled: after cancel() the connection is closed and no further callback comes.
 * A send reply is read as text (the charset of its Content-Type, else UTF-8); a download is
 * written to its target file, resumed with a Range request when asked to, and renamed to the
 * name in Content-Disposition when asked to.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each instance queues its own run on a shared pool of daemon threads as soon as it is
 * constructed, so there is no separate start call. The worker posts onStart, sends the headers and
 * any body, checks the status, then reads or saves the body and posts onSuccess or onFailure.
 * Every callback passes through post, which drops it on the main thread once cancelled is set;
 * cancel also disconnects the connection that the worker stores right after opening it. onLoading
 * reports come at least PROGRESS_INTERVAL apart, except the final report of each upload or
 * download.
 */
public class HttpHandler<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Shortest pause between two onLoading reports, in milliseconds. */
    private static final long PROGRESS_INTERVAL = 100;

    private final int timeout;
    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final String target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final RequestCallBack<T> callBack;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;
    private long lastProgress;

    /**
     * Used by HttpUtils. With a null target the reply body is the result as text; otherwise it is
     * saved to target and the result is the file.
     */
    public HttpHandler(int timeout, HttpRequest.HttpMethod method, String url, RequestParams params,
                       String target, boolean autoResume, boolean autoRename, RequestCallBack<T> callBack) {
        this.timeout = timeout;
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.callBack = callBack;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    private void execute() {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            if (params != null) {
                for (String[] header : params.headers) {
                    conn.addRequestProperty(header[0], header[1]);
                }
            }
            File file = target == null ? null : new File(target);
            long existing = 0;
            if (file != null && autoResume && file.isFile() && file.length() > 0) {
                existing = file.length();
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            HttpEntity entity = params == null ? null : params.bodyEntity;
            if (entity != null) {
                writeBody(conn, entity);
            }
            int code = conn.getResponseCode();
            if (cancelled) {
                return;
            }
            if (code >= 300) {
                String msg = conn.getResponseMessage();
                if (code == 416 && existing > 0) {
                    // The range starts at the end of the file already there.
                    msg = "maybe the file has downloaded completely";
                }
                if (msg == null) {
                    msg = String.valueOf(code);
                }
                fail(new HttpException(code, msg), msg);
                return;
            }
            final Object result;
            if (file == null) {
                result = readText(conn);
            } else {
                result = saveFile(conn, file, code == 206 ? existing : 0);
            }
            if (cancelled) {
                return;
            }
            post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    callBack.onSuccess(new ResponseInfo<T>((T) result));
                }
            });
        } catch (IOException e) {
            if (!cancelled) {
                fail(new HttpException(e), e.getClass().getName());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void writeBody(HttpURLConnection conn, HttpEntity entity) throws IOException {
        conn.setDoOutput(true);
        Header contentType = entity.getContentType();
        if (contentType != null && conn.getRequestProperty("Content-Type") == null) {
            conn.setRequestProperty("Content-Type", contentType.getValue());
        }
        final long total = entity.getContentLength();
        if (total >= 0) {
            conn.setFixedLengthStreamingMode(total);
        } else {
            conn.setChunkedStreamingMode(0);
        }
        OutputStream out = new FilterOutputStream(conn.getOutputStream()) {
            long current;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                current += len;
                progress(total, current, true, false);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                current++;
                progress(total, current, true, false);
            }
        };
        try {
            entity.writeTo(out);
            out.flush();
            progress(total, total, true, true);
        } finally {
            out.close();
        }
    }

    private String readText(HttpURLConnection conn) throws IOException {
        long total = contentLength(conn);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = conn.getInputStream();
        try {
            copy(in, bytes, 0, total);
        } finally {
            in.close();
        }
        String charset = "UTF-8";
        String contentType = conn.getContentType();
        if (contentType != null) {
            Matcher m = Pattern.compile("charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
            if (m.find()) {
                charset = m.group(1);
            }
        }
        return new String(bytes.toByteArray(), charset);
    }

    private File saveFile(HttpURLConnection conn, File file, long existing) throws IOException {
        long length = contentLength(conn);
        long total = length < 0 ? -1 : existing + length;
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(file, existing > 0);
        try {
            copy(in, out, existing, total);
        } finally {
            out.close();
            in.close();
        }
        if (autoRename) {
            String name = fileName(conn.getHeaderField("Content-Disposition"));
            if (name != null && !name.equals(file.getName())) {
                File renamed = new File(dir, name);
                if (file.renameTo(renamed)) {
                    return renamed;
                }
            }
        }
        return file;
    }

    private void copy(InputStream in, OutputStream out, long current, long total) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while (!cancelled && (read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            current += read;
            progress(total, current, false, false);
        }
        progress(total, current, false, true);
    }

    private void progress(final long total, final long current, final boolean isUploading, boolean last) {
        long now = System.currentTimeMillis();
        if (!last && now - lastProgress < PROGRESS_INTERVAL) {
            return;
        }
        lastProgress = now;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, isUploading);
            }
        });
    }

    private void fail(final HttpException error, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    /** Runs r on the main thread unless the request has been cancelled by then. */
    private void post(final Runnable r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    r.run();
                }
            }
        });
    }

    private static long contentLength(HttpURLConnection conn) {
        String value = conn.getHeaderField("Content-Length");
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    private static String fileName(String disposition) {
        if (disposition == null) {
            return null;
        }
        Matcher m = Pattern.compile("filename=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(disposition);
        if (m.find()) {
            String name = new File(m.group(1).trim()).getName();
            return name.isEmpty() ? null : name;
        }
        return null;
    }
}
