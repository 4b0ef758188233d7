/*
 * Shows the follow-up history page for one record as a vertical list of groups, each holding its
 * own nested vertical list of follow entries. The fragment reads id and module from its arguments,
 * sets up the outer adapter and asks DynamicViewModel to load follow groups. Entry layouts receive
 * this fragment as presenter, so a tapped entry comes back to onTimeShiftClick.
 */
package com.cyrovio.ui.dynamic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentFollowingBinding;
import com.cyrovio.android.databinding.GroupFollowBinding;
import com.cyrovio.android.databinding.ItemFollowBinding;
import com.cyrovio.data.model.TimeShaft;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.utils.BindingUtil;
import com.belneza.common.activity.PrimissionValidate;

/**
 * 跟进历史
 */
public class FollowUpFragment extends BindingVMFragment<FragmentFollowingBinding, DynamicViewModel> implements FollowUpPresenter {
    private String id;
    private String module;

    /**
     * Stores "id" and "module" in the arguments bundle, which onCreate reads back under the same
     * keys.
     */
    public static FollowUpFragment newInstance(String id, String module) {
        FollowUpFragment fragment = new FollowUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("module", module);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads rely on the arguments set by newInstance.
        id = getArguments().getString("id");
        module = getArguments().getString("module");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BindingUtil.setVerticalLayoutManager(viewBinding.list);
        GroupFollowAdapter adapter = new GroupFollowAdapter();
        viewBinding.list.setAdapter(adapter);
        // The view model comes from the fragment module, keyed to the hosting activity, so the
        // loaded groups live in state that other pages of that activity can read.
        getViewModel().getFollowList(module, id);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_following;
    }

    @Override
    public void onTimeShiftClick(TimeShaft timeShaft) {
        // Passes the entry's id, table name and function id, plus two empty strings, to a
        // PrimissionValidate built against the hosting activity.
        new PrimissionValidate(getActivity(), timeShaft.id, timeShaft.tableName, timeShaft.functionId, "", "");
    }

    private class FollowAdapter extends DataBindingAdapter<ItemFollowBinding> {
        private FollowUpPresenter presenter;

        public FollowAdapter(FollowUpPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected int layoutRes() {
            return R.layout.item_follow;
        }

        @Override
        protected void onBindingView(ItemFollowBinding viewBinding, int position) {
            super.onBindingView(viewBinding, position);
            viewBinding.setPresenter(presenter);
        }
    }

    private class GroupFollowAdapter extends DataBindingAdapter<GroupFollowBinding> {

        @Override
        protected int layoutRes() {
            return R.layout.group_follow;
        }

        /**
         * Every bind sets a new layout manager and a new entries adapter, so a recycled group row
         * does not keep the previous group's adapter.
         */
        @Override
        protected void onBindingView(GroupFollowBinding viewBinding, int position) {
            super.onBindingView(viewBinding, position);
            BindingUtil.setVerticalLayoutManager(viewBinding.list);
            FollowAdapter adapter = new FollowAdapter(FollowUpFragment.this);
            viewBinding.list.setAdapter(adapter);
        }
    }
}
