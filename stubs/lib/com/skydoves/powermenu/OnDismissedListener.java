/*
 * Stand-in replacement of PowerMenu (com.skydoves.powermenu; the served 2.x builds need androidx):
 * told when a PowerMenu has closed.
 */
package com.skydoves.powermenu;

public interface OnDismissedListener {
    void onDismissed();
}
