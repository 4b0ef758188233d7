/*
 * Sees every touch before the list does and tracks its velocity from down to up. A fast rightward
 * release is offered to the ScrollRightListener, and if the listener accepts it, the list gets a
 * cancel instead of the up. The class also adapts its own listener interface to the parent's.
 */
package com.belneza.listadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * XListView 加上向右快速滑动的回调：水平为主、速度超过 2500 像素/秒的右滑在松手时交给
 * ScrollRightListener，监听者返回 true 时这次松手不再交给列表。
 */
public class XListView_Custom extends XListView {

    /**
     * Pixels per second, since the velocity is computed over 1000 ms.
     */
    private static final int FLING_VELOCITY = 2500;

    private ScrollRightListener mScrollRight;
    private VelocityTracker mVelocityTracker;
    private float mDownX, mDownY;

    public XListView_Custom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes this class's own IXListViewListener, which hides the parent's type of the same name,
     * so this overloads the parent setter rather than overriding it and wraps the listener for it.
     */
    public void setXListViewListener(final IXListViewListener l) {
        super.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                l.onRefresh();
            }

            @Override
            public void onLoadMore() {
                l.onLoadMore();
            }
        });
    }

    public void SetScrollRightListener(ScrollRightListener scrollRightListener) {
        this.mScrollRight = scrollRightListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000);
                float speedX = mVelocityTracker.getXVelocity();
                float dx = ev.getX() - mDownX;
                float dy = Math.abs(ev.getY() - mDownY);
                // Recycled before the tests and set to null, so the next gesture obtains a fresh
                // tracker.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // dx > dy needs a rightward move longer than the vertical drift: dx 300 and dy 40
                // at 3000 px/s qualify. The listener is asked only once the other tests pass.
                if (mScrollRight != null && dx > dy && speedX > FLING_VELOCITY
                        && mScrollRight.ScrollRightOpen()) {
                    // The list gets a cancel copy instead of the up, so a press in progress ends
                    // without being taken as a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 下拉刷新、加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 向右快速滑动的回调，返回 true 表示已处理
     */
    public interface ScrollRightListener {
        boolean ScrollRightOpen();
    }
}
