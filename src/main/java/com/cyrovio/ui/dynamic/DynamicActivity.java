/*
 * Hosts a tabbed pager of dynamic-record pages for one record, named by a module and an id read
 * from the saved-state bundle when one exists, else from the intent extras. onCreate sets up the
 * toolbar, then asks PortUtil which page types the module supports and builds one PageItem per
 * recognised type. The inner adapter serves those items to the ViewPager and tab strip in list
 * order. If either key is empty, the activity finishes without building any pages.
 */
package com.cyrovio.ui.dynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import com.cyrovio.PortUtil;
import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ActivityDynamicBinding;
import com.cyrovio.ui.base.activity.DaggerVMActivity;
import com.belneza.TimeSelector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态页面
 */
public class DynamicActivity extends DaggerVMActivity<ActivityDynamicBinding, DynamicViewModel> {
    /**
     * Pages in tab order. initPageItems fills the list once and the adapter reads it by position,
     * so the adapter count is always this list's size.
     */
    private List<PageItem> pageItems = new ArrayList<>(3);
    private String module;
    private String id;

    @Override
    protected int layoutRes() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(viewBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.menu_data_dynamic);
        // A non-null saved state takes precedence over the intent extras, and the bundle used must
        // carry the string keys "module" and "id".
        Bundle arguments = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        module = arguments.getString("module");
        id = arguments.getString("id");
        if (TextUtils.isEmpty(module) || TextUtil.isEmpty(id)) {
            finish();
        } else {
            initPageItems();
            viewBinding.viewPager.setAdapter(new DynamicPagerAdapter(getSupportFragmentManager()));
            // A limit of 3 keeps up to three pages on each side of the current one alive. Any list
            // of up to four pages is therefore never torn down while switching tabs.
            viewBinding.viewPager.setOffscreenPageLimit(3);
            viewBinding.tab.setupWithViewPager(viewBinding.viewPager);
        }
    }

    /**
     * Returns false and leaves pageItems empty when the module has no types. Unknown codes are
     * skipped, and a repeated code adds a repeated tab. Array order sets tab order: {1, 3} gives
     * follow-up history, then change history.
     */
    private boolean initPageItems() {
        int[] dynamicTypes = PortUtil.getDynamicTypes(module);
        if (dynamicTypes == null || dynamicTypes.length == 0) {
            return false;
        }
        // 3: change history, 1: follow-up history, 2: approval progress
        for (int type : dynamicTypes) {
            if (type == 3) {
                pageItems.add(new PageItem(ChangedHistoryFragment.newInstance(id, module),
                        getString(com.cyrovio.legacy.R.string.history_changes)));
            } else if (type == 1) {
                pageItems.add(new PageItem(FollowUpFragment.newInstance(id, module),
                        getString(com.cyrovio.legacy.R.string.following_history)));
            } else if (type == 2) {
                pageItems.add(new PageItem(ApprovalProgressFragment.newInstance(id, module),
                        getString(com.cyrovio.legacy.R.string.approval_progress)));
            }
        }
        return true;
    }

    private class PageItem {
        public Fragment page;
        public String name;

        public PageItem(Fragment page, String name) {
            this.page = page;
            this.name = name;
        }
    }

    private class DynamicPagerAdapter extends FragmentPagerAdapter {
        public DynamicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageItems.get(position).name;
        }

        @Override
        public Fragment getItem(int position) {
            return pageItems.get(position).page;
        }

        @Override
        public int getCount() {
            return pageItems.size();
        }
    }
}
