/*
 * Draws one dot per page of a ViewPager found among its siblings, filling the current page's dot
 * with COLOR_SELECTED. On attach it finds the pager, registers a page listener and an adapter
 * listener, and starts watching the adapter through setAdapter. Page selection, adapter data
 * changes and adapter swaps all lead to invalidate, and onDraw reads the count and current item
 * afresh each time. On detach the listeners and the adapter observer are removed.
 */
package com.open.zy.libwidget.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row of dots, one per page, for the ViewPager placed beside it in the same parent; the dot of
 * the current page is filled with the accent colour. It follows page and adapter changes by
 * itself.
 */
public class ViewPagerIndicator extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#3F51B5");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Taken from the first ViewPager child of the parent on attach and kept afterwards.
     */
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    private final ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            // Moves the data observer from the old adapter to the new one and redraws.
            setAdapter(newAdapter);
        }
    };

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The search runs only while no pager is known, so a later attach reuses the same pager.
        if (mViewPager == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ViewPager) {
                    mViewPager = (ViewPager) parent.getChildAt(i);
                    break;
                }
            }
        }
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(mPageChangeListener);
            mViewPager.addOnAdapterChangeListener(mAdapterChangeListener);
            // Picks up an adapter that was set before this view was attached.
            setAdapter(mViewPager.getAdapter());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        // Drops the observer so the adapter no longer refers to this view.
        setAdapter(null);
        super.onDetachedFromWindow();
    }

    private void setAdapter(PagerAdapter adapter) {
        // The old adapter is unregistered first, so only one adapter ever notifies this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No adapter or an empty one draws nothing.
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // A 3 dp radius capped at half the view's height. Example at density 2: radius 6 px, gap
        // 16 px, 4 pages give 4 × 12 + 3 × 16 = 96 px, centred in 360 px so the first dot is at x
        // = 138.
        float radius = Math.min(3 * density, getHeight() / 2f);
        float gap = 8 * density;
        float totalWidth = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - totalWidth) / 2f + radius;
        float y = getHeight() / 2f;
        // mAdapter is only set from the pager, so a non-null adapter means mViewPager is set here.
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == current ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, radius, mPaint);
            x += radius * 2 + gap;
        }
    }
}
