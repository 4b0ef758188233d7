/*
 * Runs a step-by-step region picker. A ViewPager holds one RegionFragment per chosen tier, plus a
 * final tab for the next unchosen tier while hasNext is true. regionList is the chosen path,
 * indexed by tier. onRegionChecked, called by the tiers, extends, keeps or cuts that path and
 * moves the pager; when a region without children ends the path, it shows the path as a toast.
 * Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged rebuilds the pages from
 * regionList and parentId.
 */
package com.cyrovio.ui.region;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.RegionSelectorBinding;
import com.cyrovio.data.local.Prefs;
import com.cyrovio.data.local.db.entity.Region;
import com.cyrovio.ui.bottomsheet.BottomSheetUtils;
import com.cyrovio.utils.ToastUtil;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.List;

public class RegionSelector extends DaggerFragment implements RegionCheckedCallback {
    private static final String EXTRA_PARENT_ID = "parent_id";

    /**
     * Parent id of the open, unchosen tier: it starts as the root id from Prefs and becomes the id
     * of each newly chosen region that has children.
     */
    private String parentId;
    private List<Region> regionList = new ArrayList<>();
    private RegionSelectorBinding binding;
    private RegionPagerAdapter adapter;
    /**
     * Whether a trailing tab for the next tier is counted; set to false once a leaf is chosen.
     */
    private boolean hasNext;

    public static RegionSelector newInstance() {
        RegionSelector fragment = new RegionSelector();
        Bundle args = new Bundle();
        args.putString(EXTRA_PARENT_ID, Prefs.getRegionRootId());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentId = getArguments().getString(EXTRA_PARENT_ID);
        hasNext = true;
        binding = DataBindingUtil.inflate(inflater, R.layout.region_selector, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new RegionPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tab.setupWithViewPager(binding.viewPager, true);
        BottomSheetUtils.setupViewPager(binding.viewPager);
    }

    @Override
    public void onRegionChecked(int level, Region region, boolean hasChild) {
        //level是从0开始的， 其等于regionList.size时表示第一次选择或选择的是一个新region。
        if (level == regionList.size()) {
            regionList.add(region);
            // Example: with path [A], tier 1 picks B, which has children. The path becomes [A, B],
            // parentId becomes B's id, and the pager jumps without animation to tab 2, the new
            // open tier.
            if (hasChild) {
                hasNext = true;
                parentId = region.getId();
                adapter.notifyDataSetChanged();
                binding.viewPager.setCurrentItem(regionList.size(), false);
            } else {
                // A leaf ends the path, so no trailing tab is wanted; the path is shown joined
                // with commas, using each Region's toString.
                hasNext = false;
                ToastUtil.showToast(TextUtils.join(",", regionList));
            }
        } else {
            Region region1 = regionList.get(level);
            if (region1.equals(region)) {//region和存储的region相等。
                if (hasChild) {
                    // Same region, with children: just move to the following tier's tab, keeping
                    // the deeper choices.
                    binding.viewPager.setCurrentItem(level + 1, false);
                } else {
                    hasNext = false;
                    ToastUtil.showToast(TextUtils.join(",", regionList));
                }
            } else {//当前选择了新的region,且有孩子节点，则直接跳转到新的region界面。
                if (hasChild) {
                    List<Region> list;
                    // Cut the path back to the tiers before this one; at level 0 nothing is kept.
                    if(level == 0){
                        list = new ArrayList<>();
                    }else {
                        list = regionList.subList(0, level);
                    }
                    for (int i = level; i < regionList.size(); i++) {
                        regionList.get(i).setChecked(false);
                    }
                    // Example: path [A, B, C] and tier 1 picks D, which has children. B and C were
                    // unchecked above, the path becomes [A, D], and the pager animates to tab 2
                    // for D's children.
                    list.add(region);
                    regionList = list;
                    hasNext = true;
                    parentId = region.getId();
                    adapter.notifyDataSetChanged();
                    binding.viewPager.setCurrentItem(level + 1, true);
                } else {
                    // The new leaf takes this tier's place in the path.
                    regionList.set(level, region);
                    hasNext = false;
                    ToastUtil.showToast(TextUtils.join(",", regionList));
                }
            }
        }
    }

    /**
     * Chosen tiers are rebuilt from their stored region, so they reload its siblings and show it
     * checked; the trailing tier is built from parentId.
     */
    private RegionFragment getFragment(int position) {
        if (position < regionList.size()) {
            return RegionFragment.newInstance(regionList.get(position), position);
        } else {
            return RegionFragment.newInstance(parentId, position);
        }
    }

    /**
     * Tabs of chosen tiers show the region's name; the open tier shows the select_title string.
     */
    private String getRegionTitle(int position) {
        if (position < regionList.size()) {
            return regionList.get(position).getName();
        } else {
            return getString(R.string.select_title);
        }
    }

    private int getRegionId(int position) {
        if (position < regionList.size()) {
            return regionList.get(position).getPid().hashCode();
        } else {
            return parentId.hashCode();
        }
    }

    private class RegionPagerAdapter extends FragmentStatePagerAdapter {

        public RegionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Example: path [A, B] with hasNext true gives 3 tabs, the last one open under B's id.
            return hasNext ? regionList.size() + 1 : regionList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return getRegionTitle(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager discard and recreate its pages on
            // notifyDataSetChanged, so they are rebuilt from the current path and parentId.
            return POSITION_NONE;
        }
    }
}
