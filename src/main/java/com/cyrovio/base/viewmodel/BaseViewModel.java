/*
 * Base for screen ViewModels. Subclasses push navigation commands, errors and loading state into
 * private MutableLiveData, which views watch through read-only LiveData getters. Each Rx
 * subscription is registered with addDisposable. The setters use setValue, so they must run on the
 * main thread, and results from other threads need switching there first. Registered subscriptions
 * gather in a list that checkDisposableList prunes and onCleared disposes.
 */
package com.cyrovio.base.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;

import com.cyrovio.base.navigate.Navigate;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ViewModel基类：跳转指令、异常、加载状态通过LiveData通知视图，订阅在onCleared时统一取消
 */
public class BaseViewModel extends ViewModel {

    /**
     * Holds only the latest command, and an observer that attaches later receives that last value
     * again.
     */
    private MutableLiveData<Navigate> observableNavigate = new MutableLiveData<>();

    private MutableLiveData<Throwable> observableThrowable = new MutableLiveData<>();

    private MutableLiveData<Boolean> observableLoading = new MutableLiveData<>();

    /**
     * 网络是否可用，由监听网络状态的Fragment更新
     */
    private ObservableBoolean hasNetWork = new ObservableBoolean(true);

    /**
     * A plain ArrayList, so addDisposable, checkDisposableList and onCleared must not run at the
     * same time on different threads.
     */
    private List<Disposable> disposableList = new ArrayList<>();

    public LiveData<Navigate> getObservableNavigate() {
        return observableNavigate;
    }

    public LiveData<Throwable> getObservableThrowable() {
        return observableThrowable;
    }

    public LiveData<Boolean> getObservableLoading() {
        return observableLoading;
    }

    public ObservableBoolean getHasNetWork() {
        return hasNetWork;
    }

    public void setNavigate(Navigate navigate) {
        observableNavigate.setValue(navigate);
    }

    public void setThrowable(Throwable throwable) {
        observableThrowable.setValue(throwable);
    }

    public void setLoading(boolean loading) {
        observableLoading.setValue(loading);
    }

    public void addDisposable(Disposable disposable) {
        disposableList.add(disposable);
    }

    /**
     * 移除已结束的订阅，避免列表无限增长
     */
    public void checkDisposableList() {
        // Iterator.remove is used because removing from the list inside a for-each loop would
        // throw ConcurrentModificationException.
        Iterator<Disposable> iterator = disposableList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isDisposed()) {
                iterator.remove();
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Requests still running when the screen goes away are cancelled, so their results never
        // reach a dead view.
        for (Disposable disposable : disposableList) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Drops the references so the finished subscriptions can be collected.
        disposableList.clear();
    }
}
