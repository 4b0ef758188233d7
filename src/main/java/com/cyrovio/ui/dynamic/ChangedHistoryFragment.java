/*
 * Shows a change history as a vertical list of date rows, each holding a nested vertical list of
 * time rows. The id and module go into the fragment arguments in newInstance and are read in
 * onCreate. Once the view exists, the outer list gets its adapter and the DynamicViewModel is
 * asked for the history of that module and id.
 */
package com.cyrovio.ui.dynamic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentChangedHistoryBinding;
import com.cyrovio.android.databinding.ItemDateLineBinding;
import com.cyrovio.android.databinding.ItemTimeLineBinding;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.utils.BindingUtil;

public class ChangedHistoryFragment extends BindingVMFragment<FragmentChangedHistoryBinding, DynamicViewModel> {

    /**
     * Arguments are set only here, so the fragment must be built through this method for onCreate
     * to find them.
     */
    public static ChangedHistoryFragment newInstance(String id, String module) {
        ChangedHistoryFragment fragment = new ChangedHistoryFragment();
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
        id = getArguments().getString("id");
        module = getArguments().getString("module");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BindingUtil.setVerticalLayoutManager(viewBinding.list);
        DateLineAdapter adapter = new DateLineAdapter();
        viewBinding.list.setAdapter(adapter);

        // As with the approval screen, the view model takes module first and then id.
        getViewModel().getHistory(module, id);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_changed_history;
    }

    /**
     * Inner time rows use item_time_line and add nothing to the base binding.
     */
    private class TimeLineAdapter extends DataBindingAdapter<ItemTimeLineBinding> {

        @Override
        protected void onBindingView(ItemTimeLineBinding viewBinding, int position) {
            super.onBindingView(viewBinding, position);
        }

        @Override
        protected int layoutRes() {
            return R.layout.item_time_line;
        }
    }

    private class DateLineAdapter extends DataBindingAdapter<ItemDateLineBinding> {

        @Override
        protected void onBindingView(ItemDateLineBinding viewBinding, int position) {
            super.onBindingView(viewBinding, position);
            // Every bind of a date row gives its inner list a new layout manager and a new
            // TimeLineAdapter, replacing whatever a recycled row held.
            BindingUtil.setVerticalLayoutManager(viewBinding.list);
            TimeLineAdapter adapter = new TimeLineAdapter();
            viewBinding.list.setAdapter(adapter);
        }

        @Override
        protected int layoutRes() {
            return R.layout.item_date_line;
        }
    }
}
