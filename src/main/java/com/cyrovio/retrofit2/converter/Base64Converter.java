/*
 * Retrofit converter factory that returns a converter for every type it is asked about, so
 * factories added after it never get a request or response body. Both converters share one Gson
 * instance.
 */
package com.cyrovio.retrofit2.converter;

import com.google.gson.Gson;
import com.belneza.tools.Base64;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 请求体写成 JSON（OkHttpDelegate 再把它放进表单字段 data）；
 * 回复是 gzip 压缩后的 JSON 的 Base64 文本，解码解压后按 JSON 读出。
 */
public final class Base64Converter extends Converter.Factory {

    /**
     * Request bodies are sent with this JSON type in UTF-8.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    private Base64Converter(Gson gson) {
        this.gson = gson;
    }

    public static Base64Converter create() {
        return new Base64Converter(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Built for any type and annotations, so a String parameter is also written as a JSON
        // string with quotes.
        return new RequestConverter<>(gson);
    }

    private static final class RequestConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;

        RequestConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // Gson writes a null value as the text null.
            return RequestBody.create(MEDIA_TYPE, gson.toJson(value));
        }
    }

    private static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final Type type;

        ResponseConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // A form-encoded transfer may turn '+' into ' ', so it is turned back first.
                String str = value.string().replaceAll(" ", "+");
                // The decoded bytes go to ungzipbase, and the text it returns is read as JSON of
                // the type the call declared.
                String json = Base64.ungzipbase(Base64.decode(str));
                return gson.fromJson(json, type);
            } finally {
                // Closed in finally so the body is released even when decoding or parsing throws.
                value.close();
            }
        }
    }
}
