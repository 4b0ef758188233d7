/*
 * Shows filter groups in a bottom sheet that is bound to the ModuleViewModel of the host activity.
 * onAttach fetches the view model before onCreateView binds it, so the layout reads the same
 * instance that the activity and its other fragments use. The outer vertical list uses
 * FilterGroupAdapter. Each bound group row builds its own nested vertical list with a
 * FilterAdapter for the single filter items.
 */
package com.cyrovio.ui.module.list.filter;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FilterGroupBinding;
import com.cyrovio.android.databinding.FragmentFilterBinding;
import com.cyrovio.android.databinding.ItemFilterBinding;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.dialog.ExtendedBottomSheetDialogFragment;
import com.cyrovio.ui.module.list.ModuleViewModel;
import com.cyrovio.utils.BindingUtil;

public class FilterDialog extends ExtendedBottomSheetDialogFragment {

    private ModuleViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scoped to the activity through ViewModelProviders.of(getActivity()), so the dialog
        // shares its state with the other users of that activity's ModuleViewModel and does not
        // create a separate one.
        viewModel = ViewModelProviders.of(getActivity()).get(ModuleViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentFilterBinding binding = FragmentFilterBinding.inflate(inflater, container, false);
        BindingUtil.setVerticalLayoutManager(binding.list);
        binding.setViewModel(viewModel);
        FilterGroupAdapter adapter = new FilterGroupAdapter();
        binding.list.setAdapter(adapter);
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size, so it can skip a relayout of its parent.
        binding.list.setHasFixedSize(true);

        return binding.getRoot();
    }

    /**
     * Inflates item_filter for each filter row and otherwise binds rows the way the base
     * DataBindingAdapter does.
     */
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
            // A new FilterAdapter is created on every bind, so a recycled group row gets a fresh
            // nested adapter each time it is rebound.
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
