/*
 * A LinearLayoutManager whose smooth scrolls end with the target item aligned to the start of the
 * list, rather than scrolled only far enough to show it. Each smoothScrollToPosition call builds a
 * fresh scroller. That scroller takes its direction from this manager and asks to snap the target
 * to the start.
 */
package com.cyrovio.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager {
    public SnappingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Smooth scroller that snaps the target item to the top of the list.
     */
    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Asks the outer manager for the direction, so orientation and reverse layout are
            // taken into account.
            return SnappingLinearLayoutManager.this.
                    computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // This only governs vertical lists. A horizontal list keeps the default horizontal
            // snap preference.
            return SNAP_TO_START;
        }
    }
}
