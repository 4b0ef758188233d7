/*
 * Chart operations returned as RxJava Singles: fetch checked or unchecked charts, check a list of
 * charts, cancel one by id, or load both lists combined.
 */
package com.cyrovio.data.service.chart;

import com.cyrovio.data.api.rsp.model.chart.ChartData;

import io.reactivex.Single;

import java.util.List;

public interface ChartService {

    Single<List<ChartData>> checkedChart();

    Single<List<ChartData>> uncheckedChart();

    Single<String> checkingChart(List<ChartData> chartList);

    Single<String> cancelCheckedChart(String chatId);

    Single<List<ChartData>> loadAllChart();
}
