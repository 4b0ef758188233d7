/*
 * Callbacks LoginActivity hands to its view binding as the presenter.
 */
package com.cyrovio.ui.login;

public interface LoginPresenter {
    void login();

    void register();

    void forgetPwd();

}
