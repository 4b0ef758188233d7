/*
 * Adapter callbacks: move a dragged row, or remove a swiped row.
 */
package com.cyrovio.ui.base.adapter.helper;

public interface ItemTouchHelperAdapter {

    //触摸一条改变位置
    boolean onItemMove(int fromPosition, int toPosition);

    //滑动消除一行
    void onItemDismiss(int position);

}
