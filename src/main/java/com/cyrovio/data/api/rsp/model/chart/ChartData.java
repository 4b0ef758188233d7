/*
 * Gson model of one chart entry: four strings read from the server reply and a checked flag kept
 * on the client.
 */
package com.cyrovio.data.api.rsp.model.chart;

import com.google.gson.annotations.SerializedName;

/**
 * 图表
 */
public class ChartData {

    private String name;

    private String dashboardId;

    private String flipId;

    /**
     * The JSON key iconPath fills icon; the other fields use their own names as keys.
     */
    @SerializedName("iconPath")
    private String icon;

    /**
     * Not sent by the server: set for the charts of the checked list.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getDashboardId() {
        return dashboardId;
    }

    public String getFlipId() {
        return flipId;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
