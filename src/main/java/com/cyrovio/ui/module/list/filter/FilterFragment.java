/*
 * Shows the same filter group list as FilterDialog, but as a fragment whose binding and injected
 * ModuleViewModel come from BindingVMFragment. newInstance stores a ListArg in the arguments under
 * BUNDLE_MODULE. onViewCreated attaches the group adapter once the base class has set up
 * viewBinding from layoutRes. Each group row again builds its own nested list of filter items.
 */
package com.cyrovio.ui.module.list.filter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FilterGroupBinding;
import com.cyrovio.android.databinding.FragmentFilterBinding;
import com.cyrovio.android.databinding.ItemFilterBinding;
import com.cyrovio.data.model.ListArg;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.module.list.ModuleViewModel;
import com.cyrovio.utils.BindingUtil;

public class FilterFragment extends BindingVMFragment<FragmentFilterBinding, ModuleViewModel> {

    /**
     * Argument key under which newInstance stores the ListArg parcelable.
     */
    private static String BUNDLE_MODULE = "bundle.module";

    public static FilterFragment newInstance(ListArg arg) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(BUNDLE_MODULE, arg);
        FilterFragment filterFragment = new FilterFragment();
        filterFragment.setArguments(arguments);
        return filterFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the base class has already inflated viewBinding from
        // layoutRes.
        FilterGroupAdapter adapter = new FilterGroupAdapter();
        viewBinding.list.setAdapter(adapter);
        viewBinding.list.setHasFixedSize(true);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_filter;
    }


    private static class FilterAdapter extends DataBindingAdapter<ItemFilterBinding> {

        @Override
        protected int layoutRes() {
            return R.layout.item_filter;
        }
    }

    private static class FilterGroupAdapter extends DataBindingAdapter<FilterGroupBinding> {

        @Override
        protected void onBindingView(FilterGroupBinding binding, int position) {
            super.onBindingView(binding, position);
            // A new nested adapter is built on every bind of a group row, in the same way as in
            // FilterDialog.
            FilterAdapter adapter = new FilterAdapter();
            BindingUtil.setVerticalLayoutManager(binding.list);
            binding.list.setHasFixedSize(true);
            binding.list.setAdapter(adapter);
        }

        @Override
        protected int layoutRes() {
            return R.layout.filter_group;
        }
    }
}
