/*
 * Builds the OkHttpClient used for network calls. An application interceptor reads each outgoing
 * body as UTF-8 text, logs it, signs it with an MD5 Authorization header and resends it as the
 * form field data. A body-level logging interceptor, fed to HttpLogger, then records the rewritten
 * request and the response.
 */
package com.cyrovio.okhttp;

import com.orhanobut.logger.Logger;
import com.cyrovio.utils.EncryptUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

/**
 * okhttp拦截器
 *
 */
@Singleton
public class OkHttpDelegate {
    private OkHttpClient client;

    @Inject
    public OkHttpDelegate(HttpLogger logger) { // 构造方法
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(logger);
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        Interceptor headerInterceptor = chain -> {

            Request original = chain.request();
            Headers headers = original.headers();
            // A request without a body yields an empty string, which is then hashed and sent like
            // any other body.
            String body = bodyToString(original.body());
            Logger.w("req body:" + body);
            headers = headers.newBuilder().set("Content-Type", "application/x-www-form-urlencoded").add("Authorization", EncryptUtil.md5(body)).build();

            FormBody.Builder builder = new FormBody.Builder(Charset.forName("UTF-8")).add("data", body); // 包含utf-8编码

            Request request = original.newBuilder()
                    .headers(headers)
                    .method(original.method(), builder.build())
                    .build();
            return chain.proceed(request);
        };
        // Interceptors run in the order added, so the logging interceptor sees the already wrapped
        // form request.
        client = new OkHttpClient.Builder().addInterceptor(headerInterceptor).addInterceptor(httpLoggingInterceptor).build();
    }

    public static String bodyToString(final RequestBody request) throws IOException {
        final Buffer buffer = new Buffer();
        if (request == null) {
            return "";
        }
        request.writeTo(buffer);
        return buffer.readUtf8();
    }

    public OkHttpClient getClient() {
        return client;
    }

}
