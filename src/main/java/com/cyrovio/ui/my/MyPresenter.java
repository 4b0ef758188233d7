/*
 * Click callbacks for the tab screen, one per entry, implemented by MyFragment.
 */
package com.cyrovio.ui.my;

public interface MyPresenter {
    void onClickUserCenter();
    void onClickSetting();
    void onClickContacts();
    void onClickHelp();
    void onClickAbout();
}
