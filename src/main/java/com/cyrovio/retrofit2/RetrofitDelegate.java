/*
 * Builds the Retrofit instance from the intercepted OkHttp client and the injected host address.
 * It adds a Base64Converter for converting bodies and an RxJava 2 call adapter so service methods
 * can return Observable or Single.
 */
package com.cyrovio.retrofit2;

import com.cyrovio.di.qualifier.HostInfo;
import com.cyrovio.okhttp.OkHttpDelegate;
import com.cyrovio.retrofit2.converter.Base64Converter;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * retrofit代理
 *
 */
@Singleton
public class RetrofitDelegate {

    private Retrofit retrofit;

    @Inject
    public RetrofitDelegate(OkHttpDelegate delegate, @HostInfo String hostInfo) {
        // Retrofit rejects a host string that is not an HTTP URL or whose path lacks a trailing
        // slash.
        this.retrofit = new Retrofit.Builder().addConverterFactory(Base64Converter.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(delegate.getClient()).baseUrl(hostInfo).build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
