package com.belneza.SingleCalendar;

import java.util.Calendar;

/**
 * 日历中的一天(或一个月、一年)：年、月(1-12)、日、星期(0为星期日，6为星期六)都是数字文本，
 * formatData 是补零的 "yyyy-MM-dd"，today 标记是否是今天(本月、本年)
 */
public class DataBean {

    String year;
    String month;
    String day;
    String week;
    String formatData;
    boolean today;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getFormatData() {
        return formatData;
    }

    public void setFormatData(String formatData) {
        this.formatData = formatData;
    }

    /**
     * 由 Calendar 设置年、月、日、星期和 formatData
     */
    public void setFormatDataAll(Calendar calendar) {
        String month1 = calendar.get(Calendar.MONTH) + 1 + "";
        String day1 = calendar.get(Calendar.DAY_OF_MONTH) + "";
        year = calendar.get(Calendar.YEAR) + "";
        month = month1;
        day = day1;
        week = calendar.get(Calendar.DAY_OF_WEEK) - 1 + "";
        formatData = year + "-" + (month1.length() > 1 ? month1 : "0" + month1) + "-" + (day1.length() > 1 ? day1 : "0" + day1);
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
