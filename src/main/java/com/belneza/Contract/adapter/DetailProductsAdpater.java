/*
 * Pages through a fixed list of prebuilt views, using each view itself as the page key.
 * instantiateItem attaches the view at a position and returns it, isViewFromObject matches by
 * identity, and destroyItem detaches that same view.
 */
package com.belneza.Contract.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DetailProductsAdpater extends PagerAdapter {
    private ArrayList<View> views;
    public DetailProductsAdpater(ArrayList<View> views) {
        this.views=views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
}
