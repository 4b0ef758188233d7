/*
 * Stand-in replacement of PowerMenu (com.skydoves.powermenu; the served 2.x builds need androidx):
 * told which row of a PowerMenu was clicked. The menu stays open; the listener dismisses it.
 */
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
