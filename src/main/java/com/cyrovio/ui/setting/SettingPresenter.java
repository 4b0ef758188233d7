/*
 * Click actions of the settings screen, implemented and bound by SettingFragment.
 */
package com.cyrovio.ui.setting;

public interface SettingPresenter {
    void setPassword();

    void setBinding();

    void setPush();

    void logout();
}
