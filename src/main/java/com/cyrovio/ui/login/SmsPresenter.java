/*
 * Click handlers the SMS layout reaches through its presenter variable.
 */
package com.cyrovio.ui.login;

public interface SmsPresenter {
   void onSmsCodeClick();
   void onNextClick();
}
