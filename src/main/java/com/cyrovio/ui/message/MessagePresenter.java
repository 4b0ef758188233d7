/*
 * Click callbacks for the five entries of the message screen.
 */
package com.cyrovio.ui.message;

public interface MessagePresenter {
    void onClickMessage();

    void onClickWarning();

    void onClickAttention();

    void onClickApprove();

    void onClickNotice();
}
