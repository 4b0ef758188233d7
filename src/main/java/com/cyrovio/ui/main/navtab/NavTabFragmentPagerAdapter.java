/*
 * Pager adapter that makes a new fragment for each NavTab position and remembers which fragment
 * the ViewPager last made primary. getCount and getItem both read NavTab, so the pages follow its
 * positions.
 */
package com.cyrovio.ui.main.navtab;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class NavTabFragmentPagerAdapter extends FragmentPagerAdapter {
    private Fragment currentFragment;

    public NavTabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Nullable
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return NavTab.of(position).newInstance();
    }

    @Override
    public int getCount() {
        return NavTab.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this whenever the shown page settles, so currentFragment stays null
        // until the first call and then tracks the visible page.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
