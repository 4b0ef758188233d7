/*
 * Chart request whose four static factories each pick one fixed command, and two of them also fill
 * a payload field. cancelCheckedChart sets id to a dashboard id, and checkingCharts turns
 * ChartData items into synlist. Any field a factory does not set stays null.
 */
package com.cyrovio.data.api.req.system;

import com.cyrovio.data.api.req.BaseRequest;
import com.cyrovio.data.api.rsp.model.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 图表
 */
public class ChartReq extends BaseRequest {

    private static final String CMD_CHECKED_CHARTS = "chars_synlist";
    private static final String CMD_UNCHECKED_CHARTS = "chars_searchlist";
    private static final String CMD_CANCEL_CHECKED_CHART = "chars_cancelsyn";
    private static final String CMD_CHECKING_CHARTS = "chars_syn";

    public ChartReq(String command) {
        super(command);
    }

    public static ChartReq checkedChart() {
        return new ChartReq(CMD_CHECKED_CHARTS);
    }

    public static ChartReq uncheckedChart() {
        return new ChartReq(CMD_UNCHECKED_CHARTS);
    }

    public static ChartReq cancelCheckedChart(String dashboardId) {
        ChartReq req = new ChartReq(CMD_CANCEL_CHECKED_CHART);
        req.id = dashboardId;
        return req;
    }

    public static ChartReq checkingCharts(List<ChartData> charts) {
        ChartReq req = new ChartReq(CMD_CHECKING_CHARTS);
        req.synlist = buildList(charts);
        return req;
    }

    /**
     * Keeps the input order and copies only flipId and dashboardId from each chart; for charts A
     * and B the result is [SynData(A), SynData(B)], in a list sized up front to charts.size().
     */
    private static List<SynData> buildList(List<ChartData> charts) {
        List<SynData> list = new ArrayList<>(charts.size());
        for (ChartData chartData : charts) {
            list.add(new SynData(chartData.getFlipId(), chartData.getDashboardId()));
        }
        return list;
    }

    static class SynData {
        public String flipId;
        public String dashboardId;

        public SynData(String flipId, String dashboardId) {
            this.flipId = flipId;
            this.dashboardId = dashboardId;
        }
    }

    /**
     * Within this class, only cancelCheckedChart sets it.
     */
    public String id;
    public List<SynData> synlist;
}
