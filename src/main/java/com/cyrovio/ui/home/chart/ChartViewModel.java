/*
 * Holds the chart list for the home page and the chart settings screen. loadCheckedChart fills
 * dataList with the shown charts, while loadAllChart fills it with every chart and snapshots the
 * checked ones. saveChart diffs the rows against that snapshot and sends the changes through
 * ChartService. Results reach the screens through dataList and setNavigate events.
 */
package com.cyrovio.ui.home.chart;

import android.arch.lifecycle.MutableLiveData;

import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.base.reactivex.SingleDataObserver;
import com.cyrovio.base.reactivex.SingleLoadingObserver;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.data.api.rsp.model.chart.ChartData;
import com.cyrovio.data.service.chart.ChartService;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 图表：首页显示已选图表，图表设置页勾选要显示的图表
 */
public class ChartViewModel extends BaseViewModel {

    @Inject
    ChartService chartService;

    private MutableLiveData<List<ChartData>> dataList = new MutableLiveData<>();

    /**
     * The charts that were checked when loadAllChart returned, to tell what saveChart must change.
     */
    private List<ChartData> checkedList = new ArrayList<>();

    @Inject
    public ChartViewModel() {
    }

    public MutableLiveData<List<ChartData>> getDataList() {
        return dataList;
    }

    /**
     * 加载首页显示的图表
     */
    public void loadCheckedChart() {
        // Leaves checkedList untouched, so a saveChart after only this load counts every checked
        // row as added.
        chartService.checkedChart().subscribe(new SingleDataObserver<List<ChartData>>(this) {
            @Override
            public void onSuccess(List<ChartData> charts) {
                super.onSuccess(charts);
                dataList.setValue(charts);
            }
        });
    }

    /**
     * 加载全部图表，已选的在前并已勾选
     */
    public void loadAllChart() {
        chartService.loadAllChart().subscribe(new SingleLoadingObserver<List<ChartData>>(this) {
            @Override
            public void onSuccess(List<ChartData> charts) {
                super.onSuccess(charts);
                // Rebuilt on each successful load so the snapshot matches exactly the rows about
                // to be shown.
                checkedList = new ArrayList<>();
                for (ChartData chart : charts) {
                    if (chart.isChecked()) {
                        checkedList.add(chart);
                    }
                }
                dataList.setValue(charts);
            }
        });
    }

    /**
     * 保存勾选：取消的图表逐个取消，新勾选的一次提交
     *
     * <p>Posts CHART_CHANGED after the server took the changes, or CHART_UNCHANGED at once when
     * nothing was changed.
     */
    public void saveChart() {
        List<ChartData> added = new ArrayList<>();
        List<ChartData> removed = new ArrayList<>();
        if (dataList.getValue() != null) {
            for (ChartData chart : dataList.getValue()) {
                // contains compares against the snapshot, whose entries are the very objects in
                // dataList. Example: snapshot {A, B} with rows A ticked, B unticked and C ticked
                // gives removed [B] and added [C].
                boolean wasChecked = checkedList.contains(chart);
                if (chart.isChecked() && !wasChecked) {
                    added.add(chart);
                } else if (!chart.isChecked() && wasChecked) {
                    removed.add(chart);
                }
            }
        }
        if (added.isEmpty() && removed.isEmpty()) {
            setNavigate(Navigate.create(ActionEnum.CHART_UNCHANGED));
            return;
        }
        // Seed for a sequential chain in which each step ignores the previous result and captures
        // its own chart. For the example above, the chain runs cancelCheckedChart(B's id) and then
        // checkingChart([C]).
        Single<String> save = Single.just("ok");
        for (ChartData chart : removed) {
            save = save.flatMap(result -> chartService.cancelCheckedChart(chart.getDashboardId()));
        }
        if (!added.isEmpty()) {
            save = save.flatMap(result -> chartService.checkingChart(added));
        }
        // A failure in any step skips the remaining calls, and CHART_CHANGED is not posted.
        save.subscribe(new SingleLoadingObserver<String>(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                setNavigate(Navigate.create(ActionEnum.CHART_CHANGED));
            }
        });
    }
}
