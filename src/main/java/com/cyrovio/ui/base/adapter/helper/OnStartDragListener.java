/*
 * Callback asked to begin dragging the given RecyclerView view holder.
 */
package com.cyrovio.ui.base.adapter.helper;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder holder);

}
