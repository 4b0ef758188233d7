/*
 * Adds drag reordering and removal to DataBindingAdapter. Every holder it creates starts a drag on
 * a long press, onItemMove swaps entries of items while the drag goes on, and each holder
 * remembers where its drag began so it can report the net move when the row is let go. Both
 * listeners must be set before any row is dragged, because they are called without a null check.
 */
package com.cyrovio.ui.base.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.cyrovio.multitype.databinding.BaseViewHolder;
import com.cyrovio.ui.base.adapter.helper.ItemTouchHelperAdapter;
import com.cyrovio.ui.base.adapter.helper.ItemTouchHelperViewHolder;
import com.cyrovio.ui.base.adapter.helper.OnDragCompleteListener;
import com.cyrovio.ui.base.adapter.helper.OnStartDragListener;

import java.util.Collections;

/**
 * 支持拖动排序的DataBinding列表适配器，与SimpleItemTouchHelperCallback一起使用
 *
 * <p>A long press on a row that canDrag allows starts its drag; when the row is let go at a new
 * position, the drag complete listener gets both positions.
 */
public abstract class DragBindingAdapter<VB extends ViewDataBinding> extends DataBindingAdapter<VB> implements ItemTouchHelperAdapter {

    private OnStartDragListener startDragListener;

    private OnDragCompleteListener dragCompleteListener;

    public void setStartDragListener(OnStartDragListener startDragListener) {
        this.startDragListener = startDragListener;
    }

    public void setDragCompleteListener(OnDragCompleteListener dragCompleteListener) {
        this.dragCompleteListener = dragCompleteListener;
    }

    /**
     * 该位置是否可以拖动，默认数据行都可以
     */
    protected boolean canDrag(int position) {
        // Positions outside items are refused, so neither the empty row nor NO_POSITION can be
        // dragged. For example, with 3 items only positions 0 to 2 can be dragged. Subclasses may
        // narrow this further.
        return position >= 0 && position < items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rewraps the binding that the parent inflated, so the holder receives the selected and
        // clear callbacks.
        DragViewHolder holder = new DragViewHolder(super.onCreateViewHolder(parent, viewType).binding);
        holder.itemView.setOnLongClickListener(v -> {
            // The position is read at press time, not at creation, because the holder is reused
            // for other rows.
            int position = holder.getAdapterPosition();
            if (!canDrag(position)) {
                return false;
            }
            startDragListener.onStartDrag(holder);
            // Returning true consumes the long press.
            return true;
        });
        return holder;
    }

    /**
     * A row only moves between draggable positions; moving onto a fixed row is refused.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (!canDrag(fromPosition) || !canDrag(toPosition)) {
            return false;
        }
        // Each call swaps two entries. For example, items A,B,C moved from 0 to 1 become B,A,C.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the item from the list passed to setItems itself, since the adapter keeps that
        // list rather than a copy.
        items.remove(position);
        notifyItemRemoved(position);
    }

    private class DragViewHolder extends BaseViewHolder<ViewDataBinding> implements ItemTouchHelperViewHolder {

        /**
         * -1 means no drag is in progress.
         */
        private int fromPosition = -1;

        DragViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void onItemSelected() {
            fromPosition = getAdapterPosition();
        }

        @Override
        public void onItemClear() {
            int toPosition = getAdapterPosition();
            // Reported once per drag, and only when the row really moved.
            if (fromPosition >= 0 && toPosition >= 0 && fromPosition != toPosition) {
                // Example: a row picked up at 4 and let go at 1 reports (4, 1). A row picked up
                // and dropped at 4 reports nothing.
                dragCompleteListener.onDragComplete(fromPosition, toPosition);
            }
            // Reset so that a clear without a fresh selection reports nothing.
            fromPosition = -1;
        }
    }
}
