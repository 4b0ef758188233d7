/*
 * Chart page of the home screen. It sets up a vertical list with ChartAdapter and asks the view
 * model to load the checked charts when the view is created and again after the chart list screen
 * returns OK. A tap on the to-do text asks the host's OnChildPageListener to switch to page 0.
 */
package com.cyrovio.ui.home.chart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ChartItemBinding;
import com.cyrovio.android.databinding.FragmentChartBinding;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.base.fragment.FragmentUtil;
import com.cyrovio.ui.home.OnChildPageListener;
import com.cyrovio.utils.BindingUtil;

/**
 * 首页图表：显示已选图表，右上角进入图表设置
 */
public class ChartFragment extends BindingVMFragment<FragmentChartBinding, ChartViewModel> implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the chart list screen's result.
     */
    private static final int REQUEST_CHART_LIST = 1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BindingUtil.setVerticalLayoutManager(viewBinding.list);
        viewBinding.list.setAdapter(new ChartAdapter());
        viewBinding.todoText.setOnClickListener(this);
        viewBinding.dropMenu.setOnClickListener(this);
        // Runs on every view creation, so a recreated view loads the charts again.
        getViewModel().loadCheckedChart();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.todo_text) {
            // When no callback is found, the tap has no effect.
            OnChildPageListener callback = FragmentUtil.getCallback(this, OnChildPageListener.class);
            if (callback != null) {
                callback.onChildPageClick(0);
            }
        } else if (v.getId() == R.id.drop_menu) {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(ChartListActivity.makeIntent(getContext()), REQUEST_CHART_LIST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen returns OK only when it changed the chosen charts.
        if (requestCode == REQUEST_CHART_LIST && resultCode == Activity.RESULT_OK) {
            getViewModel().loadCheckedChart();
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_chart;
    }

    /**
     * Keeps DataBindingAdapter's default row binding and chooses only the row layout and the empty
     * layout.
     */
    private static class ChartAdapter extends DataBindingAdapter<ChartItemBinding> {

        @Override
        protected int layoutEmptyRes() {
            // Shown as the single row when the adapter has no items.
            return R.layout.empty_chart;
        }

        @Override
        protected int layoutRes() {
            return R.layout.chart_item;
        }
    }
}
