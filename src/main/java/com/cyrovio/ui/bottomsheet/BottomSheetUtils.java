/*
 * Links a ViewPager to the ViewPagerBottomSheetBehavior of the bottom sheet that holds it.
 * setupViewPager walks up from the pager to the first view whose CoordinatorLayout params carry
 * that behavior. If it finds one, it registers a page listener, and after each page selection that
 * listener asks the behavior to look for its scrolling child again. If no such view is found,
 * nothing is registered.
 */
package com.cyrovio.ui.bottomsheet;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class BottomSheetUtils {
    public static void setupViewPager(ViewPager viewPager) {
        View bottomSheet = findBottomSheetParent(viewPager);
        if (bottomSheet != null) {
            viewPager.addOnPageChangeListener(new BottomSheetViewPagerListener(viewPager, bottomSheet));
        }
    }

    /**
     * The pager itself is checked first, then each parent in turn. The walk ends with null once a
     * parent is not a View, such as the view root.
     */
    private static View findBottomSheetParent(View view) {
        View currentView = view;
        while (currentView != null) {
            final ViewGroup.LayoutParams params = currentView.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ViewPagerBottomSheetBehavior) {
                return currentView;
            }
            ViewParent viewParent = currentView.getParent();
            if (viewParent != null && viewParent instanceof View) {
                currentView = (View) viewParent;
            } else {
                currentView = null;
            }
        }
        return null;
    }

    private static class BottomSheetViewPagerListener extends ViewPager.SimpleOnPageChangeListener {
        private final ViewPager viewPager;
        private final ViewPagerBottomSheetBehavior<View> behavior;

        private BottomSheetViewPagerListener(ViewPager viewPager, View bottomSheet) {
            this.viewPager = viewPager;
            behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        }

        @Override
        public void onPageSelected(int position) {
            // Posting makes the behavior re-scan on a later pass of the message loop, after this
            // page-change callback has returned, rather than during it.
            viewPager.post(behavior::invalidateScrollingChild);
        }
    }
}
