/*
 * Lazily creates one shared DefaultHttpClient; the getter is synchronized so concurrent first
 * calls still create only one.
 */
package com.belneza.network;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpTool {
	/**
	 * The field stays null until the getter first runs.
	 */
	public static HttpClient httpclient;

	// (安全) 单例模式
	public static synchronized HttpClient getHttpClientInstance() {
		if (httpclient == null) {
			httpclient=new DefaultHttpClient();
		}
		return httpclient;
	}

}
