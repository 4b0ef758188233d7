/*
 * Snaps a horizontal LinearLayoutManager list so that one page lines up with the padded start or
 * end edge, and reports the settled position. findSnapView picks the page to align and
 * calculateDistanceToFinalSnap gives the pixels to scroll to it. Both use one cached
 * OrientationHelper. A scroll listener added in attachToRecyclerView sets mSnapping when the list
 * starts settling and clears it at idle. At that point it asks the layout manager for the
 * completely visible item and passes it to the SnapListener. Vertical or non-linear layout
 * managers fall back to the centre snapping of LinearSnapHelper.
 */
package com.open.zy.calendar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a horizontal list so that a page lines up with its start (GravityCompat.START) or end
 * edge, and reports the snapped position to a SnapListener when scrolling settles.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    /**
     * Gets the adapter position of the page aligned once a settling scroll comes to rest.
     */
    public interface SnapListener {
        void onSnap(int position);
    }

    /**
     * Only GravityCompat.START or Gravity.LEFT align to the start edge; every other value aligns
     * to the end edge.
     */
    private final int mGravity;
    private final SnapListener mSnapListener;
    /**
     * Built lazily and rebuilt whenever a different layout manager is passed in.
     */
    private OrientationHelper mHorizontalHelper;
    /**
     * True only between SETTLING and the next IDLE, so a drag that stops at IDLE without settling
     * reports nothing.
     */
    private boolean mSnapping;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                mSnapping = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && mSnapping) {
                mSnapping = false;
                // NO_POSITION comes back when no item is completely visible, for example when a
                // page is wider than the list, or when the layout manager is not linear; the
                // listener is then not called.
                int position = getSnappedPosition(recyclerView);
                if (position != RecyclerView.NO_POSITION && mSnapListener != null) {
                    mSnapListener.onSnap(position);
                }
            }
        }
    };

    public GravitySnapHelper(int gravity, SnapListener snapListener) {
        mGravity = gravity;
        mSnapListener = snapListener;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (recyclerView != null) {
            // Removing before adding keeps the listener registered once when the helper is
            // attached to the same list again.
            recyclerView.removeOnScrollListener(mScrollListener);
            recyclerView.addOnScrollListener(mScrollListener);
        }
        // The base class sets up fling handling; it throws IllegalStateException when the list
        // already has another OnFlingListener.
        super.attachToRecyclerView(recyclerView);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    private boolean snapToStart() {
        // GravityCompat.START is the relative start; Gravity.LEFT is accepted as the same choice.
        return mGravity == GravityCompat.START || mGravity == android.view.Gravity.LEFT;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // Only the x distance is filled, so a vertical list gets {0, 0} and does not move.
        // Example: start gravity, page starting at 40 px, padding start 16 px gives 24, a scroll
        // of 24 px right.
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            out[0] = snapToStart()
                    ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                    : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Anything other than a horizontal LinearLayoutManager uses the default centre snapping.
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        int position = snapToStart() ? manager.findFirstVisibleItemPosition() : manager.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(position);
        if (child == null) {
            return null;
        }
        if (snapToStart()) {
            // Width of the first visible page still on screen. Example: a 300 px page whose right
            // edge is at 120 px shows 120 < 150, so the next page is chosen.
            int visible = helper.getDecoratedEnd(child) - helper.getStartAfterPadding();
            // Snaps to this page when at least half of it shows, else to the next one.
            if (visible >= helper.getDecoratedMeasurement(child) / 2
                    || manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                return child;
            }
            // Null when the next page is not laid out; a null snap view means no snap scroll.
            return manager.findViewByPosition(position + 1);
        }
        // Mirror of the start case: the part of the last visible page left of the padded end edge,
        // with the first item fully visible keeping it at the list's start.
        int visible = helper.getEndAfterPadding() - helper.getDecoratedStart(child);
        if (visible >= helper.getDecoratedMeasurement(child) / 2
                || manager.findFirstCompletelyVisibleItemPosition() == 0) {
            return child;
        }
        return manager.findViewByPosition(position - 1);
    }

    private int getSnappedPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            // Matches the gravity: first completely visible item for start, last for end.
            return snapToStart() ? manager.findFirstCompletelyVisibleItemPosition()
                    : manager.findLastCompletelyVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }
}
