/*
 * Ties a Single to a BaseViewModel: the subscription goes into the view model's disposables,
 * success calls checkDisposableList and errors go to setThrowable. The emitted value is dropped
 * here.
 */
package com.cyrovio.base.reactivex;

import com.cyrovio.base.viewmodel.BaseViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SingleDataObserver<T> implements SingleObserver<T> {

    private BaseViewModel viewModel;

    public SingleDataObserver(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.addDisposable(d);
    }

    @Override
    public void onSuccess(T data) {
        viewModel.checkDisposableList();
    }

    @Override
    public void onError(Throwable t) {
        viewModel.setThrowable(t);
    }
}
