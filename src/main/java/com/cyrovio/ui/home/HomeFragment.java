/*
 * Home screen holding two child pages in a ViewPager. The pages call back through
 * OnChildPageListener, and this fragment implements it by moving the pager to the page number it
 * is given.
 */
package com.cyrovio.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentHomeBinding;
import com.cyrovio.ui.base.fragment.BindingFragment;
import com.cyrovio.ui.home.chart.ChartFragment;
import com.cyrovio.ui.home.todo.TodoFragment;

/**
 * 首页：待办与图表两个子页面，由子页面头部的切换按钮切换
 */
public class HomeFragment extends BindingFragment<FragmentHomeBinding> implements OnChildPageListener {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pages belong to the child manager, so they are restored with this fragment.
        viewBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 is the to-do list and page 1 the charts, the numbers onChildPageClick
                // receives.
                return position == 0 ? new TodoFragment() : new ChartFragment();
            }

            @Override
            public int getCount() {
                // Must match the pages that getItem can build. ViewPager clamps a setCurrentItem
                // value outside 0..1 to this range.
                return 2;
            }
        });
    }

    @Override
    public void onChildPageClick(int childPage) {
        // Called by the child pages with the number of the page to show.
        viewBinding.viewPager.setCurrentItem(childPage);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_home;
    }
}
