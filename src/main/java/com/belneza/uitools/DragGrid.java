/*
 * Lets the user long-press a cell and drag it around the grid while a translucent snapshot follows
 * the finger. dispatchTouchEvent records every press point before the long press fires. startDrag
 * then uses that point to take the snapshot and the grab offset, and hides the original cell
 * through the adapter. onTouchEvent moves the snapshot and asks the adapter to reorder items each
 * time the finger enters another cell, and it restores everything on release. Dragging works only
 * when the adapter is a DragGridBaseAdapter; mDragPosition being INVALID_POSITION means no drag is
 * in progress.
 */
package com.belneza.uitools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖动排序的 GridView：长按一项后拖动，经过其他位置时由 DragGridBaseAdapter 调整顺序，松手结束
 */
public class DragGrid extends GridView {

    private DragGridBaseAdapter mDragAdapter;
    /**
     * This is the slot the dragged item occupies now; it follows the item as it is moved.
     */
    private int mDragPosition = INVALID_POSITION;
    private Bitmap mDragBitmap;
    /**
     * These record the last ACTION_DOWN point, because the long-click callback does not carry
     * touch coordinates.
     */
    private float mDownX, mDownY;
    private float mDragX, mDragY;
    /**
     * This is where the finger sits inside the grabbed cell, so the snapshot keeps the same grab
     * point while it moves.
     */
    private int mOffsetX, mOffsetY;
    private Paint mDragPaint = new Paint();

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // An alpha of 200 out of 255 makes the floating snapshot slightly see-through.
        mDragPaint.setAlpha(200);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(view, position);
                // The long press is consumed even when no drag starts, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter leaves mDragAdapter null, and startDrag then does nothing.
        mDragAdapter = adapter instanceof DragGridBaseAdapter ? (DragGridBaseAdapter) adapter : null;
    }

    private void startDrag(View view, int position) {
        if (mDragAdapter == null) {
            return;
        }
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache();
        // The snapshot is copied with createBitmap before destroyDrawingCache releases the cache;
        // a null cache leaves the drag without a snapshot, but reordering still works.
        mDragBitmap = cache == null ? null : Bitmap.createBitmap(cache);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        mDragPosition = position;
        mOffsetX = (int) (mDownX - view.getLeft());
        mOffsetY = (int) (mDownY - view.getTop());
        mDragX = mDownX;
        mDragY = mDownY;
        // The source cell is hidden so that only the floating snapshot shows the item being
        // dragged.
        mDragAdapter.setHideItem(position);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every event before the children and the long-press logic do, so
        // the press point is always current when startDrag runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag active, touches get the normal GridView handling, such as scrolling and
        // clicks.
        if (mDragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mDragX = ev.getX();
                mDragY = ev.getY();
                int position = pointToPosition((int) mDragX, (int) mDragY);
                // For example, dragging from slot 2 over slot 5 calls reorderItems(2, 5), hides
                // slot 5 and makes 5 the new drag position; moving within the same cell or over a
                // gap changes nothing.
                if (position != INVALID_POSITION && position != mDragPosition) {
                    mDragAdapter.reorderItems(mDragPosition, position);
                    mDragAdapter.setHideItem(position);
                    mDragPosition = position;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending or cancelling the drag clears the snapshot and un-hides all cells;
                // setHideItem receives -1 for this.
                mDragPosition = INVALID_POSITION;
                mDragBitmap = null;
                mDragAdapter.setHideItem(-1);
                invalidate();
                break;
            default:
                break;
        }
        // Every event is consumed during a drag, so super.onTouchEvent never runs and the grid
        // neither scrolls nor clicks.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDragPosition != INVALID_POSITION && mDragBitmap != null) {
            // This is drawn after the children so the snapshot sits on top; its top-left is the
            // finger position minus the grab offset.
            canvas.drawBitmap(mDragBitmap, mDragX - mOffsetX, mDragY - mOffsetY, mDragPaint);
        }
    }
}
