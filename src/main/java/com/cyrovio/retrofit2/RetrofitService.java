/*
 * Base for API wrappers. After construction, an injected Retrofit builds the implementation of
 * apiClass into api, and the scheduler helpers route calls through RxUtil.SCHEDULER. api stays
 * null until injection has run.
 */
package com.cyrovio.retrofit2;

import com.cyrovio.reactivex.RxUtil;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Retrofit接口类
 *
 */
public abstract class RetrofitService<T> {
    protected T api;

    @Inject
    public final void createService(Retrofit retrofit) {
        api = retrofit.create(apiClass());
    }

    /**
     * Must return an interface type, since Retrofit.create accepts only interfaces.
     */
    protected abstract Class<T> apiClass();

    protected final <T1> Observable<T1> scheduler(Observable<T1> observable) {
        return RxUtil.SCHEDULER(observable);
    }

    protected final <T2> Single<T2> scheduler(Single<T2> single) {
        return RxUtil.SCHEDULER(single);
    }
}
