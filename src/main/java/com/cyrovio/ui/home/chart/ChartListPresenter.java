/*
 * Callback for a row's check box on the chart settings list.
 */
package com.cyrovio.ui.home.chart;

import com.cyrovio.data.api.rsp.model.chart.ChartData;

/**
 * 图表设置列表的勾选事件
 */
public interface ChartListPresenter {

    void onChartListItemChecked(ChartData chartData, boolean checked);
}
