/*
 * Collects the line-by-line output of OkHttp's logging interceptor into one buffer per thread
 * name. Each finished exchange is written to Logger as a single warning, so lines from concurrent
 * calls do not interleave.
 */
package com.cyrovio.okhttp;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
	private Map<String, StringBuilder> stringBuffer = new HashMap<>();// 打印出来日志很多，所以采用StringBuffer拼接，避免打印出来的内容交替

	@Inject
	public HttpLogger() {

	}

	@Override
	public void log(String message) {
		String key = Thread.currentThread().getName();
		StringBuilder builder = stringBuffer.get(key);
		if (builder == null) {
			builder = new StringBuilder();
			stringBuffer.put(key, builder);
		}
		builder.append(message.concat("\n"));
		// Lines beginning with these prefixes close an exchange. The key is removed first, so the
		// size appended counts only other threads' unfinished buffers, e.g. 0 when no other call
		// is in flight.
		if (message.startsWith("<-- END") || message.startsWith("<-- HTTP")) {
			stringBuffer.remove(key);// 本次日志已经打印结束，清除key
			builder.append("=== Logger string buffer size=" + stringBuffer.size()).append("\n");// == 记录下StringBuffer的数量
			Logger.t("HttpLogger").w(builder.toString()); // 打印总的请求日志
		}
	}
}
