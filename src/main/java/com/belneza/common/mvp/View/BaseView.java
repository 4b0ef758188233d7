/*
 * Declares a generic view contract whose only method shows a message string.
 */
package com.belneza.common.mvp.View;

public interface BaseView<T> {
    void toast(String msg);
}
