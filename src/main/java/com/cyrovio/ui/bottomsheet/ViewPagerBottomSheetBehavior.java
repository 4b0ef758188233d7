package com.cyrovio.ui.bottomsheet;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Bottom sheet behavior for sheets that hold a ViewPager. The plain behavior ties its nested
 * scrolling to the first scrolling view it finds, which is on the first page; this one can be
 * pointed at the page that is shown.
 *
 * <p>Set it on the sheet with app:layout_behavior, or take it from a sheet with {@link #from}.
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private WeakReference<V> sheetRef;

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        sheetRef = new WeakReference<>(child);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Leaves nested scrolling on only in the pages that each ViewPager in the sheet shows, then
     * lays the sheet out again, so the behavior takes the shown page's scrolling view.
     */
    public void invalidateScrollingChild() {
        V sheet = sheetRef == null ? null : sheetRef.get();
        if (sheet == null) {
            return;
        }
        updatePagers(sheet);
        sheet.requestLayout();
    }

    private void updatePagers(View view) {
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            View current = currentPage(pager);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                setNestedScrolling(page, page == current);
            }
            if (current != null) {
                updatePagers(current);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                updatePagers(group.getChildAt(i));
            }
        }
    }

    /**
     * The page laid out at the current item's offset. Example: with width 1080, no page margin and
     * current item 2, that is the page whose left edge is at 2160.
     */
    private static View currentPage(ViewPager pager) {
        int target = pager.getCurrentItem() * (pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin())
                + pager.getPaddingLeft();
        View current = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            int distance = Math.abs(page.getLeft() - target);
            if (distance < best) {
                best = distance;
                current = page;
            }
        }
        return current;
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setNestedScrolling(group.getChildAt(i), enabled);
            }
        }
        if (view instanceof android.support.v4.view.NestedScrollingChild) {
            ViewCompat.setNestedScrollingEnabled(view, enabled);
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }

    /**
     * Callback type for setBottomSheetCallback.
     */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }
}
