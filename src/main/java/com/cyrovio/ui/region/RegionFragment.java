/*
 * Shows one tier of a region hierarchy as a data-bound list. It starts from either a parent id or
 * the region already chosen at this tier, and loads the level + 1 regions under that parent
 * through the view model. When the LIST navigation arrives, it re-checks the chosen region and
 * scrolls to it. Row taps reach onChecked through RegionAdapter, which keeps one region checked
 * and reports it to a RegionCheckedCallback host.
 */
package com.cyrovio.ui.region;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ObservableListBinding;
import com.cyrovio.android.databinding.RegionItemBinding;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.data.local.db.entity.Region;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.base.fragment.FragmentUtil;
import com.cyrovio.utils.BindingUtil;

import java.util.List;

public class RegionFragment extends BindingVMFragment<ObservableListBinding, RegionViewModel> implements RegionPresenter {
    private static final String EXTRA_REGION = "region";
    private static final String EXTRA_PARENT_ID = "parent_id";
    private static final String EXTRA_LEVEL = "level";

    private String parentId;
    /**
     * Region checked in this tier, or null; once the list loads, it is swapped for the matching
     * list element.
     */
    private Region currentRegion;
    private int level;

    public static RegionFragment newInstance(String parentId, int level) {
        RegionFragment fragment = new RegionFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_PARENT_ID, parentId);
        args.putInt(EXTRA_LEVEL, level);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The passed region becomes currentRegion, so this tier lists its siblings and shows that
     * region checked.
     */
    public static RegionFragment newInstance(Region parent, int level) {
        RegionFragment fragment = new RegionFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_REGION, parent);
        args.putInt(EXTRA_LEVEL, level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentId = getArguments().getString(EXTRA_PARENT_ID);
        currentRegion = getArguments().getParcelable(EXTRA_REGION);
        level = getArguments().getInt(EXTRA_LEVEL, 0);
    }

    /**
     * Siblings of a chosen region share its pid, so that pid is the parent to load under; with no
     * chosen region, the stored parent id is used.
     */
    private String getParentId() {
        if (currentRegion == null) {
            return parentId;
        } else {
            return currentRegion.getPid();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BindingUtil.setVerticalLayoutManager(viewBinding.list);
        RegionAdapter adapter = new RegionAdapter(this);
        viewBinding.list.setAdapter(adapter);
        // RegionViewModel appends the result to its list and posts a LIST navigation, which
        // onNavigate handles.
        getViewModel().loadRegionList(level + 1, getParentId());
    }

    @Override
    protected void onThrowable(Throwable throwable) {
        super.onThrowable(throwable);
    }

    @Override
    protected int layoutRes() {
        return R.layout.observable_list;
    }

    @Override
    protected void onNavigate(Navigate navigate) {
        super.onNavigate(navigate);
        switch (navigate.getAction()) {
            case LIST:
                List<Region> regionList = (List<Region>) navigate.getData();
                handleRegionListPosition(regionList);
                break;
        }
    }

    private void handleRegionListPosition(List<Region> regionList) {
        if (currentRegion != null) {
            // indexOf uses Region.equals, so the region from the arguments matches a freshly
            // loaded copy. That copy then replaces it, so checking marks the row actually shown;
            // when i is -1, nothing is checked or scrolled.
            int i = regionList.indexOf(currentRegion);
            if (i >= 0) {
                currentRegion = regionList.get(i);
                currentRegion.setChecked(true);
                viewBinding.list.scrollToPosition(i);
            }
        }
    }

    @Override
    public void onChecked(Region region) {
        //选择当前region
        if (currentRegion == null) {
            currentRegion = region;
        } else if (!currentRegion.equals(region)) {
            currentRegion.setChecked(false);
            currentRegion = region;
        }
        currentRegion.setChecked(true);
        //获取回调
        RegionCheckedCallback callback = FragmentUtil.getCallback(this, RegionCheckedCallback.class);
        // Without a host implementing RegionCheckedCallback, the pick stays local; RegionSelector
        // uses level and hasChild to decide whether to open the next tier.
        if (callback != null) {
            callback.onRegionChecked(level, currentRegion, currentRegion.hasChild());
        }
    }

    /**
     * Gives each region_item binding the fragment as its presenter, so a row tap calls onChecked.
     */
    private static class RegionAdapter extends DataBindingAdapter<RegionItemBinding> {
        private RegionPresenter presenter;

        public RegionAdapter(RegionPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected void onBindingView(RegionItemBinding binding, int position) {
            super.onBindingView(binding, position);
            binding.setPresenter(presenter);
        }

        @Override
        protected int layoutRes() {
            return R.layout.region_item;
        }
    }
}
