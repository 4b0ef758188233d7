/*
 * Shows approval progress in two vertical lists. One is a flat list of approval items. The other
 * is a history list whose rows each hold their own nested list of approval items. The record id
 * and module go into the fragment arguments in newInstance and are read back in onCreate. Once the
 * views exist, both lists get adapters and the DynamicViewModel is asked to load progress for that
 * module and id.
 */
package com.cyrovio.ui.dynamic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ApprovalHistoryItemBinding;
import com.cyrovio.android.databinding.ApprovalItemBinding;
import com.cyrovio.android.databinding.FragmentApprovalBinding;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.utils.BindingUtil;

public class ApprovalProgressFragment extends BindingVMFragment<FragmentApprovalBinding, DynamicViewModel> {
    /**
     * Arguments are set only here. A fragment created any other way has no arguments, and onCreate
     * would fail reading them.
     */
    public static ApprovalProgressFragment newInstance(String id, String module) {
        ApprovalProgressFragment fragment = new ApprovalProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("module", module);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String id;
    private String module;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so both values are in place before onViewCreated issues the load
        // request.
        id = getArguments().getString("id");
        module = getArguments().getString("module");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BindingUtil.setVerticalLayoutManager(viewBinding.list);
        ApprovalAdapter adapter = new ApprovalAdapter();
        viewBinding.list.setAdapter(adapter);

        BindingUtil.setVerticalLayoutManager(viewBinding.historyList);
        GroupAdapter groupAdapter = new GroupAdapter();
        viewBinding.historyList.setAdapter(groupAdapter);

        // The view model takes module first and then id, the reverse of newInstance's parameter
        // order.
        getViewModel().getApprovalProgress(module, id);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_approval;
    }

    /**
     * Adds nothing to the base adapter's binding beyond choosing the row layout and returning zero
     * for the empty-state layout.
     */
    private class ApprovalAdapter extends DataBindingAdapter<ApprovalItemBinding> {

        @Override
        protected void onBindingView(ApprovalItemBinding viewBinding, int position) {
            super.onBindingView(viewBinding, position);
        }

        @Override
        protected int layoutEmptyRes() {
            return 0;
        }

        @Override
        protected int layoutRes() {
            return R.layout.approval_item;
        }
    }

    private class GroupAdapter extends DataBindingAdapter<ApprovalHistoryItemBinding> {

        @Override
        protected void onBindingView(ApprovalHistoryItemBinding viewBinding, int position) {
            super.onBindingView(viewBinding, position);
            // Every bind of a history row installs a new layout manager and a new inner
            // ApprovalAdapter. A recycled row therefore drops whatever adapter it held before.
            BindingUtil.setVerticalLayoutManager(viewBinding.list);
            ApprovalAdapter adapter = new ApprovalAdapter();
            viewBinding.list.setAdapter(adapter);
        }

        @Override
        protected int layoutEmptyRes() {
            return 0;
        }

        @Override
        protected int layoutRes() {
            return R.layout.approval_history_item;
        }
    }
}
