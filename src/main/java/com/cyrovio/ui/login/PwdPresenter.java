/*
 * Click handler the password layout reaches through its presenter variable.
 */
package com.cyrovio.ui.login;

public interface PwdPresenter {
  void onDoneClick();
}
