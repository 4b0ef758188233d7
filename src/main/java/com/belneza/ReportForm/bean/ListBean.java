package com.belneza.ReportForm.bean;

/**
 * One report (chart) entry: its name, icon, flip id and dashboard id, as the report list sends
 * them. The chart is shown by its flip id, so chartFlipId is the flip id and url the chart's mobile
 * page under imgurllink; id is the dashboard id.
 */
public class ListBean {
    private String name = "";
    private String iconPath = "";
    private String flipId = "";
    private String dashboardId = "";

    public String getId() {
        return dashboardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getFlipId() {
        return flipId;
    }

    public void setFlipId(String flipId) {
        this.flipId = flipId;
    }

    public String getDashboardId() {
        return dashboardId;
    }

    public void setDashboardId(String dashboardId) {
        this.dashboardId = dashboardId;
    }

    public String getChartFlipId() {
        return flipId;
    }

    /**
     * The chart's mobile page, or null while no flip id is set.
     */
    public String getUrl() {
        if (flipId.length() == 0) {
            return null;
        }
        return "/chartMobileSyn/chartFlipMobileView?chartFlipId=" + flipId;
    }
}
