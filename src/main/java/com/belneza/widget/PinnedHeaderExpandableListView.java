/*
 * Draws a header view on top of an ExpandableListView and keeps it matched to the first visible
 * group. The list registers itself as its own scroll listener. On each scroll, refreshHeader finds
 * that group, asks the OnHeaderUpdateListener to refresh the header, and moves the header up when
 * the next group's row reaches it. The header is measured and laid out by this view and drawn last
 * in dispatchDraw; it is not a real child. The app's own scroll listener is kept separately and
 * still gets every scroll event.
 */
package com.belneza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 组标题悬浮在顶部的 ExpandableListView：悬浮标题由 OnHeaderUpdateListener 提供并按第一个可见的组更新，
 * 下一个组的标题滑到顶部时把它推上去
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        /**
         * 悬浮标题的 View，只在设置监听时取一次
         */
        View getPinnedHeader();

        /**
         * 按第一个可见组的位置刷新悬浮标题
         */
        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    private int mHeaderOffset;
    private OnScrollListener mScrollListener;
    private OnHeaderUpdateListener mHeaderUpdateListener;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only super's method installs this view as the real listener; the override below just
        // stores the app's listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The app's listener is stored rather than installed, so this view keeps receiving scroll
        // events and forwards them.
        mScrollListener = l;
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // The header view is fetched only here; replacing it needs another
        // setOnHeaderUpdateListener call.
        mHeaderView = listener.getPinnedHeader();
        int firstVisiblePos = getFirstVisiblePosition();
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        // getPackedPositionGroup returns -1 when the first row is neither a group nor a child; it
        // is clamped to group 0.
        listener.updatePinnedHeader(mHeaderView, Math.max(0, firstVisibleGroupPos));
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // A positive layout height is used exactly. Otherwise the header is measured with no
        // height limit and takes its natural height, while its width always matches the list.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), heightSpec);
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView == null) {
            return;
        }
        // The header is laid out at the current push-up offset, which is zero or negative.
        mHeaderView.layout(0, mHeaderOffset, mHeaderWidth, mHeaderOffset + mHeaderHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // drawChild runs after the list's own children are drawn, so the header covers the rows
        // beneath it.
        if (mHeaderView != null && getFirstVisiblePosition() < getCount()) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    /**
     * 按当前第一个可见组更新悬浮标题的内容与位置
     */
    private void refreshHeader() {
        if (mHeaderView == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        // Child index 1 below matches position firstVisiblePos + 1, because child indexes start at
        // the first visible row.
        int pos = firstVisiblePos + 1;
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        int group = getPackedPositionGroup(getExpandableListPosition(pos));
        int offset = 0;
        // The header is pushed up only when the next row belongs to the next group. For example,
        // with a 60px header and that row's top at 40px, the offset is -20, so the header spans
        // -20 to 40 and sits just above that row.
        if (group == firstVisibleGroupPos + 1) {
            View view = getChildAt(1);
            if (view != null && view.getTop() <= mHeaderHeight) {
                offset = view.getTop() - mHeaderHeight;
            }
        }
        // The header is laid out again only when the offset changes.
        if (mHeaderOffset != offset) {
            mHeaderOffset = offset;
            mHeaderView.layout(0, offset, mHeaderWidth, offset + mHeaderHeight);
        }
        // A negative group, meaning a header or footer row, skips the content update but still
        // gets the redraw.
        if (mHeaderUpdateListener != null && firstVisibleGroupPos >= 0) {
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list skips the header update; the app's listener is still called.
        if (totalItemCount > 0) {
            refreshHeader();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
