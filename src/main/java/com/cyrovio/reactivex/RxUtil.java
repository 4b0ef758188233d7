package com.cyrovio.reactivex;

import com.orhanobut.logger.Logger;
import com.cyrovio.data.api.rsp.QcResponse;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * 请求成功的返回码
     */
    private static final int SUCCESS_CODE = 200;

    private RxUtil() {
    }

    /**
     * Work runs on the io scheduler; results arrive on the main thread.
     */
    public static <T> Single<T> SCHEDULER(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> SCHEDULER(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns null when the reply carries the success code, otherwise an RxServiceException with
     * the server's code and message.
     */
    public static Exception handleRspCode(QcResponse<?> response, String command) {
        if (response.getCode() == SUCCESS_CODE) {
            return null;
        }
        Logger.e(command + "===" + response.getCode() + " " + response.getMessage());
        return new RxServiceException(response.getCode(), response.getMessage());
    }

    /**
     * Returns null when the reply carries the success code, so the caller goes on with the data;
     * otherwise a Single that fails with the service error.
     */
    public static SingleSource<Boolean> singlePreProcess(QcResponse<?> response, String command) {
        Exception e = handleRspCode(response, command);
        if (e == null) {
            return null;
        }
        return Single.error(e);
    }
}
