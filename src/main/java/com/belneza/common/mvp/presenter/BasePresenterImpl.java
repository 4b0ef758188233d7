/*
 * Generic presenter base that holds a view of any type and an Android Context for subclasses to
 * use.
 */
package com.belneza.common.mvp.presenter;

import android.content.Context;

/**
 * Describe: 所有 BasePresenter  的父类，可以获取View对象
 *
 */
public class BasePresenterImpl<T> {
    /**
     * Set once in the constructor; subclasses call back into the screen through it.
     */
    public T view;
    public Context context;

    public BasePresenterImpl(T view,Context context) {
        this.view = view;
        this.context = context;
    }
}
