/*
 * Callback reporting a finished drag with its start and end positions.
 */
package com.cyrovio.ui.base.adapter.helper;

public interface OnDragCompleteListener {

    void onDragComplete(int fromPos, int toPos);

}
