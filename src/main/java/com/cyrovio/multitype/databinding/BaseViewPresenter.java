/*
 * Callback that a binder's presenter receives, with the bound item, on a click.
 */
package com.cyrovio.multitype.databinding;

/**
 * MVVM-dataBinding presenter的接口
 */
public interface BaseViewPresenter<T> {

    void onClick1(T t);
}
