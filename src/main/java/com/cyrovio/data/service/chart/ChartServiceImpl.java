/*
 * Implements chart operations over ChartApi. Each call builds a ChartReq, posts it and maps the
 * QcResponse with a SingleMap created from the request's command. The private inner methods return
 * Singles without scheduler applied, so loadAllChart can chain the checked and unchecked fetches
 * and apply scheduler once. In the fetch and check paths a NullPointerException becomes an empty
 * list or "ok", while other errors propagate wrapped in Exception.
 */
package com.cyrovio.data.service.chart;

import com.orhanobut.logger.Logger;
import com.cyrovio.data.api.req.system.ChartReq;
import com.cyrovio.data.api.rsp.model.chart.ChartData;
import com.cyrovio.reactivex.SingleMap;
import com.cyrovio.retrofit2.RetrofitService;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ChartServiceImpl extends RetrofitService<ChartApi> implements ChartService {

    @Override
    protected Class<ChartApi> apiClass() {
        return ChartApi.class;
    }

    /**
     * Holds the result of the latest loadAllChart call and is replaced at each call.
     */
    private List<ChartData> allList;

    @Inject
    public ChartServiceImpl() {
    }

    @Override
    public Single<List<ChartData>> checkedChart() {
        return scheduler(innerCheckedChart());
    }

    private Single<List<ChartData>> innerCheckedChart() {
        ChartReq commandReq = ChartReq.checkedChart();
        return api.checkedChart(commandReq).map(SingleMap.create(commandReq.getCommand()))
                .onErrorResumeNext(throwable -> {
                    if (!(throwable instanceof NullPointerException)) {
                        throw new Exception(throwable);
                    }
                    Logger.e(commandReq.getCommand() + "===" + throwable.getMessage());
                    return Single.just(Collections.emptyList());
                });
    }

    @Override
    public Single<List<ChartData>> uncheckedChart() {
        return scheduler(innerUncheckedChart());
    }

    private Single<List<ChartData>> innerUncheckedChart() {
        ChartReq commandReq = ChartReq.uncheckedChart();
        // This also uses the checkedChart endpoint, and the unchecked ChartReq command selects the
        // other list.
        return api.checkedChart(commandReq).map(SingleMap.create(commandReq.getCommand()))
                .onErrorResumeNext(throwable -> {
                    if (!(throwable instanceof NullPointerException)) {
                        throw new Exception(throwable);
                    }
                    Logger.e(commandReq.getCommand() + "===" + throwable.getMessage());
                    return Single.just(Collections.emptyList());
                });
    }

    @Override
    public Single<String> checkingChart(List<ChartData> chartList) {
        ChartReq commandReq = ChartReq.checkingCharts(chartList);
        return scheduler(api.checkingChart(commandReq)
                .map(SingleMap.create(commandReq.getCommand()))
                .onErrorResumeNext(throwable -> {
                    // A NullPointerException here is reported to the caller as success with "ok".
                    if (!(throwable instanceof NullPointerException)) {
                        throw new Exception(throwable);
                    }
                    return Single.just("ok");
                }));
    }

    @Override
    public Single<String> cancelCheckedChart(String chatId) {
        ChartReq commandReq = ChartReq.cancelCheckedChart(chatId);
        // There is no error fallback here, so any failure reaches the subscriber.
        return scheduler(api.cancelCheckedChart(commandReq).map(SingleMap.create(commandReq.getCommand())));
    }

    @Override
    public Single<List<ChartData>> loadAllChart() {
        // Reset before chaining so that a repeated call does not append to the previous result.
        allList = new ArrayList<>();
        return scheduler(innerCheckedChart().flatMap(checkedList -> {
            // Checked items are flagged and placed first, and unchecked items follow them. For
            // example, 2 checked and 3 unchecked give 5 items, with the first 2 flagged.
            for (ChartData checkedItem : checkedList) {
                checkedItem.setChecked(true);
            }
            allList.addAll(checkedList);
            return innerUncheckedChart();
        }).flatMap(unCheckedList -> {
            allList.addAll(unCheckedList);
            return Single.just(allList);
        }));
    }

}
