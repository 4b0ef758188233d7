/*
 * Chart settings screen: lists every chart with a check box, writes each tick straight into the
 * row's ChartData, and on back asks ChartViewModel to save, closing only when the view model posts
 * CHART_CHANGED or CHART_UNCHANGED to onNavigate. The activity is itself the ChartListPresenter
 * the rows call. The adapter holds the view model's own data list, so saveChart sees every tick
 * without any copying.
 */
package com.cyrovio.ui.home.chart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ActivityChartListBinding;
import com.cyrovio.android.databinding.ChartItemEditBinding;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.data.api.rsp.model.chart.ChartData;
import com.cyrovio.ui.base.activity.DaggerVMActivity;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.utils.BindingUtil;

/**
 * 图表设置：勾选首页显示的图表，返回时保存
 *
 * <p>The result is RESULT_OK when the chosen charts changed.
 */
public class ChartListActivity extends DaggerVMActivity<ActivityChartListBinding, ChartViewModel> implements ChartListPresenter {

    public static Intent makeIntent(Context context) {
        return makeActivityIntent(context, ChartListActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(viewBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.chart_list_title);

        BindingUtil.setVerticalLayoutManager(viewBinding.list);
        ChartEditAdapter adapter = new ChartEditAdapter(this);
        viewBinding.list.setAdapter(adapter);
        // A recreated screen keeps the view model and with it the user's unsaved choices; the
        // layout bound them before the adapter was set, so they are handed over here.
        if (getViewModel().getDataList().getValue() == null) {
            // First visit: the load fills the data list, and the layout's items binding forwards
            // it to the adapter that is now in place.
            getViewModel().loadAllChart();
        } else {
            adapter.setItems(getViewModel().getDataList().getValue());
        }
    }

    @Override
    public void onChartListItemChecked(ChartData chartData, boolean checked) {
        chartData.setChecked(checked);
    }

    /**
     * Leaving saves first; the screen closes when the view model reports the outcome.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so a back press alone never closes the screen; finish
        // comes only from onNavigate.
        getViewModel().saveChart();
    }

    @Override
    protected void onNavigate(Navigate navigate) {
        super.onNavigate(navigate);
        switch (navigate.getAction()) {
            case CHART_CHANGED:
                // RESULT_OK tells the caller to reload its charts; on CHART_UNCHANGED the result
                // stays at the activity's default.
                setResult(RESULT_OK);
                finish();
                break;
            case CHART_UNCHANGED:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_chart_list;
    }

    private static class ChartEditAdapter extends DataBindingAdapter<ChartItemEditBinding> {

        private ChartListPresenter presenter;

        ChartEditAdapter(ChartListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected void onBindingView(ChartItemEditBinding binding, int position) {
            super.onBindingView(binding, position);
            // Each row reports its tick to the presenter, which is the activity.
            binding.setPresenter(presenter);
            // The row background follows its position.
            binding.setPosition(position);
        }

        @Override
        protected int layoutRes() {
            return R.layout.chart_item_edit;
        }
    }
}
