/*
 * List of one module's records, backed by the ModuleViewModel shared with the hosting activity. On
 * first view creation it hands the view model its ListArg and starts loading with the saved sort
 * order. Its ModuleListAdapter rows open the record's details. Paging is driven by
 * SupportLoadMoreFragment through the adapter's load-more listener, which is this fragment.
 */
package com.cyrovio.ui.module.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentListBinding;
import com.cyrovio.android.databinding.ItemContentBinding;
import com.cyrovio.data.local.Prefs;
import com.cyrovio.data.model.ListArg;
import com.cyrovio.ui.base.adapter.LoadMoreListener;
import com.cyrovio.ui.base.adapter.SupportMoreAdapter;
import com.cyrovio.ui.base.fragment.SupportLoadMoreFragment;
import com.cyrovio.ui.module.detail.DetailsActivity;

/**
 * 模块记录列表：下拉刷新（布局绑定），滑到底部加载下一页，点击打开详情
 */
public class ModuleListFragment extends SupportLoadMoreFragment<FragmentListBinding, ModuleViewModel> implements ModuleListPresenter {

    /**
     * Argument key of the ListArg that names the module.
     */
    public static final String EXTRA_LIST_ARG = "extra.list_arg";

    private ListArg listArg;

    public static ModuleListFragment newInstance(ListArg listArg) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_LIST_ARG, listArg);
        ModuleListFragment fragment = new ModuleListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the arguments set by newInstance; only used when the shared view model has no
        // ListArg yet.
        listArg = getArguments().getParcelable(EXTRA_LIST_ARG);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view model that already holds rows (after recreation) keeps them instead of loading
        // again; the layout bound them before the adapter was set, so they are handed over here.
        if (getViewModel().getListArg() == null) {
            getViewModel().setListArg(listArg);
            getViewModel().sort(Prefs.getModuleSort(listArg.getPort()));
        } else {
            adapter.setItems(getViewModel().getContentList());
        }
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return viewBinding.list;
    }

    @Override
    protected SupportMoreAdapter<ItemContentBinding> createAdapter() {
        return new ModuleListAdapter(this, this);
    }

    @Override
    public void onModuleItemClick(String title, String id) {
        // Uses the view model's ListArg, which carries the currently chosen order, rather than
        // this fragment's own field.
        DetailsActivity.open(getContext(), getViewModel().getListArg(), title, id);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_list;
    }

    private static class ModuleListAdapter extends SupportMoreAdapter<ItemContentBinding> {

        private ModuleListPresenter presenter;

        /**
         * The fragment fills both roles: it receives load-more requests and row clicks.
         */
        ModuleListAdapter(LoadMoreListener loadMoreListener, ModuleListPresenter presenter) {
            super(loadMoreListener);
            this.presenter = presenter;
        }

        @Override
        protected void onBindingView(ItemContentBinding binding, int position) {
            super.onBindingView(binding, position);
            binding.setPresenter(presenter);
        }

        @Override
        protected int layoutRes() {
            return R.layout.item_content;
        }
    }
}
