/*
 * Serves the home screen's pages to a ViewPager, one BaseFragment per position, in the order of
 * the list given to setFragments.
 */
package com.belneza.MainPage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belneza.auto_layout.BaseFragment;

import java.util.ArrayList;

/**
 * The home screen's pages, one fragment each, in the order of the list given to setFragments.
 */
public class PageAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty so getCount is 0 before setFragments is called.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    public PageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<BaseFragment> fragments) {
        // The list is held as given, not copied; notifyDataSetChanged makes the pager ask for the
        // count and pages again.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
