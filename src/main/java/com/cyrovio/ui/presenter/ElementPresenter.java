/*
 * Single no-argument click callback for a bound element.
 */
package com.cyrovio.ui.presenter;

public interface ElementPresenter {
    void onClick();
}
