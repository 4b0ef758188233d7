/*
 * Empty marker interface, declared here with no methods of its own.
 */
package com.belneza.common.mvp.presenter;

public interface BasePresenter {
}
