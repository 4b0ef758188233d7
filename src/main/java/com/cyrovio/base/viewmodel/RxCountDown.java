/*
 * Counts down from countTime to 0 on the main thread, emitting once per second and starting
 * immediately.
 */
package com.cyrovio.base.viewmodel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxCountDown {

    private int countTime;

    public RxCountDown(int countTime) {
        this.countTime = countTime;
    }

    public Disposable subscribe(Consumer<Integer> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        // interval emits 0, 1, 2 and so on, and take(countTime + 1) with countTime - n maps them
        // to a countdown: for countTime 3 it emits 3, 2, 1, 0 at 0, 1, 2 and 3 seconds, then
        // completes. Disposing the result stops the timer.
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(countTime + 1)
                .map(aLong -> countTime - aLong.intValue())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
    }
}
