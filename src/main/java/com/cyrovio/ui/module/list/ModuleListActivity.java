/*
 * Screen for one module's records. It reads a ListArg from its intent for the title and the sort
 * dialog, places ModuleListFragment in the container, and forwards sort choices to the
 * ModuleViewModel it shares with that fragment. The filter button stays hidden until the view
 * model already holds filter groups or posts FILTER_READY.
 */
package com.cyrovio.ui.module.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ActivityListBinding;
import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.data.model.ListArg;
import com.cyrovio.ui.base.activity.DaggerVMActivity;
import com.cyrovio.ui.module.list.filter.FilterDialog;

/**
 * 模块列表页：标题栏、排序与筛选按钮，列表在ModuleListFragment中
 */
public class ModuleListActivity extends DaggerVMActivity<ActivityListBinding, ModuleViewModel> implements SortListDialog.Callback {

    private static final String EXTRA_LIST_ARG = "extra.list_arg";

    private ListArg listArg;

    /**
     * onCreate reads this extra without a null check, so the screen must be started here or with
     * the same extra.
     */
    public static void open(Context context, Module module) {
        Intent intent = makeActivityIntent(context, ModuleListActivity.class);
        intent.putExtra(EXTRA_LIST_ARG, ListArg.fromModule(module));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listArg = getIntent().getParcelableExtra(EXTRA_LIST_ARG);

        setSupportActionBar(viewBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(listArg.getName());

        // The sort dialog receives the list's port, and the choice comes back through
        // onSortChanged as the SortListDialog.Callback.
        viewBinding.sort.setOnClickListener(v ->
                SortListDialog.newInstance(listArg.getPort()).show(getSupportFragmentManager(), "sort"));
        viewBinding.filter.setOnClickListener(v -> new FilterDialog().show(getSupportFragmentManager(), "filter"));
        // Filtering is offered once the list has brought its filter groups.
        viewBinding.filter.setVisibility(getViewModel().getFilterList().getValue() == null ? View.GONE : View.VISIBLE);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ModuleListFragment.newInstance(listArg))
                    .commit();
        }
    }

    @Override
    protected void onNavigate(Navigate navigate) {
        super.onNavigate(navigate);
        if (navigate.getAction() == ActionEnum.FILTER_READY) {
            viewBinding.filter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSortChanged(int sort) {
        // Rewrites the order in the shared view model's ListArg and reloads from the first page.
        getViewModel().sort(sort);
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_list;
    }
}
