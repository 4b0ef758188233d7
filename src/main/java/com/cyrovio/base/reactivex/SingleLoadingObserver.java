/*
 * Same view-model wiring as SingleDataObserver, plus a loading flag that is set on subscribe and
 * cleared on either terminal event, success or error. The emitted value is not used.
 */
package com.cyrovio.base.reactivex;

import com.cyrovio.base.viewmodel.BaseViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SingleLoadingObserver<T> implements SingleObserver<T> {

    private BaseViewModel viewModel;

    public SingleLoadingObserver(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Loading is switched on before the disposable is stored.
        viewModel.setLoading(true);
        viewModel.addDisposable(d);
    }

    @Override
    public void onSuccess(T data) {
        viewModel.setLoading(false);
        viewModel.checkDisposableList();
    }

    @Override
    public void onError(Throwable t) {
        viewModel.setLoading(false);
        viewModel.setThrowable(t);
    }
}
