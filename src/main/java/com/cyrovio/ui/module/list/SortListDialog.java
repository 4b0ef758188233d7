/*
 * Shows one module's sort options in a bottom sheet, marks the option saved for that module, and
 * saves and reports a new choice when a row is tapped. newInstance stores the module key in the
 * arguments. onCreate reads the key back and fills sortList before onCreateView binds that list.
 * Each row's presenter is this dialog, so every tap comes back through onSortClick, which moves
 * the check mark from currentSort to the tapped option.
 */
package com.cyrovio.ui.module.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.DialogSortListBinding;
import com.cyrovio.android.databinding.ListSortItemBinding;
import com.cyrovio.data.local.Prefs;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.base.fragment.FragmentUtil;
import com.cyrovio.ui.dialog.ExtendedBottomSheetDialogFragment;
import com.cyrovio.ui.module.list.model.ListSort;
import com.cyrovio.utils.AppConstants;
import com.cyrovio.utils.BindingUtil;

import java.util.ArrayList;
import java.util.List;

public class SortListDialog extends ExtendedBottomSheetDialogFragment implements SortListPresenter {

    private static final String SORT_PORT = "sort_port";

    private String module;
    /**
     * Filled once in onCreate and then handed to the binding as its view model; the capacity of 3
     * is only an initial size, not a limit.
     */
    private List<ListSort> sortList = new ArrayList<>(3);
    /**
     * Stays null when the stored sort id matches no entry of SORT_ID, and onSortClick then has no
     * previous option to uncheck.
     */
    private ListSort currentSort;

    public static SortListDialog newInstance(String module) {
        SortListDialog fragment = new SortListDialog();
        Bundle bundle = new Bundle();
        bundle.putString(SORT_PORT, module);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so that initSortList has the module key before onCreateView binds
        // sortList.
        module = getArguments().getString(SORT_PORT);
        initSortList();
    }

    private void initSortList() {
        int sort = Prefs.getModuleSort(module);
        String[] sortTitles = getResources().getStringArray(R.array.sort_option);
        // Titles and SORT_ID are paired by index, for example the title at index 1 gets
        // SORT_ID[1], so SORT_ID needs at least as many entries as the sort_option array.
        for (int i = 0; i < sortTitles.length; i++) {
            ListSort listSort = new ListSort();
            listSort.id = AppConstants.SORT_ID[i];
            listSort.name = sortTitles[i];

            // If several entries share the stored id, each of them is checked and the last one
            // becomes currentSort.
            if (listSort.id == sort) {
                listSort.checked.set(true);
                currentSort = listSort;
            }

            sortList.add(listSort);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogSortListBinding binding = DialogSortListBinding.inflate(inflater, container, false);
        ListSortAdapter adapter = new ListSortAdapter(this);
        BindingUtil.setVerticalLayoutManager(binding.list);
        binding.list.setAdapter(adapter);
        binding.setViewModel(sortList);
        return binding.getRoot();
    }

    @Override
    public void onSortClick(ListSort listSort) {
        // Tapping the option that is already selected only closes the sheet: nothing is saved and
        // the callback does not fire.
        if (currentSort != null) {
            if (currentSort.id == listSort.id) {
                dismiss();
                return;
            } else {
                // Clears the old check so the newly tapped option is the one shown as selected.
                currentSort.checked.set(false);
            }
        }

        listSort.checked.set(true);
        // Saved before the callback runs, so a callback that reads Prefs again sees the new id.
        Prefs.setModuleSort(module, listSort.id);
        // When no Callback is found, the choice is still saved and the sheet still closes.
        Callback callback = FragmentUtil.getCallback(this, Callback.class);
        if (callback != null) {
            callback.onSortChanged(listSort.id);
        }

        dismiss();
    }

    public static class ListSortAdapter extends DataBindingAdapter<ListSortItemBinding> {

        private SortListPresenter presenter;

        public ListSortAdapter(SortListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected void onBindingView(ListSortItemBinding binding, int position) {
            super.onBindingView(binding, position);
            // The dialog is the presenter for every row, which routes row clicks to onSortClick.
            binding.setPresenter(presenter);
        }

        @Override
        protected int layoutRes() {
            return R.layout.list_sort_item;
        }
    }

    /**
     * Receives the newly chosen sort id, and only when it differs from currentSort.
     */
    public interface Callback {
        void onSortChanged(int sort);
    }
}
