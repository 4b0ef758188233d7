/*
 * Feeds a ViewPager an endless row of pages by reusing a small fixed array of views. Each page
 * position maps to views[position % views.length], and a view is moved into the pager from
 * wherever it is attached. Because views are reused, destroyItem leaves them in place and
 * instantiateItem reattaches them.
 */
package com.belneza.calendar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环使用几个日历视图的 ViewPager 适配器：页数不限，第 position 页显示 views[position % views.length]
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {

    private V[] views;

    public CalendarViewAdapter(V[] views) {
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With three views, position 7 maps to views[1].
        V view = views[position % views.length];
        // A view can have only one parent, so it is detached from its old one before being added
        // again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        // The very large count lets the user keep paging in either direction from a middle start.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public V[] getAllItems() {
        return views;
    }
}
