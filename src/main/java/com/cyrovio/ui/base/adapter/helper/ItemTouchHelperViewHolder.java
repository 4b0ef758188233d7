/*
 * Hooks on a row's view holder, called when a drag or swipe starts and ends.
 */
package com.cyrovio.ui.base.adapter.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();

}
