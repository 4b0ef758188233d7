/*
 * Builds lists of DataBean entries for the calendar row. Each list is a week of days, a block of
 * months or a block of years, either around the current date or stepping away from a given bean.
 * Every builder reads the current date from a Calendar set to GMT+8:00. It then walks an offset
 * range and hands each offset to getDataBean, which resets the Calendar, applies the offset in the
 * requested field and fills the bean's day, month, year, weekday and formatData. Entries that
 * match the current day, or the current month, get the today flag the view uses for its ring.
 */
package com.belneza.SingleCalendar;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**@function：自定义创建日期数据的工具类
 */

public class DataUtil {
    public static final int TYPE_WEEK = 5;
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    /**
     * A global mode read by CalendarSingleView to pick the label field, the cell count and the
     * mark key.
     */
    public static int NOW_CALENDAR_TYPE = TYPE_WEEK;

    /**
     * 请求展示的上一个或下一个星期
     */
    public static List<DataBean> getOtherWeekDays(DataBean c, boolean isNext) {
        // When isNext is true, the offsets run from -7 to -1, giving the seven days before c in
        // ascending order. Otherwise they run from +1 to +7, giving the seven days after c.
        List<DataBean> dataBeans = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // These are unpadded strings, which match the unpadded fields getDataBean writes, so the
        // equals checks compare like with like.
        String day = "" + calendar.get(Calendar.DAY_OF_MONTH);
        String month = "" + (calendar.get(Calendar.MONTH) + 1);
        String week = "" + calendar.get(Calendar.YEAR);
        if (isNext) {
            for (int i = 7; i >0; i--) {
                DataBean dateC = getOtherDate(calendar, -i, c, Calendar.DATE);
                dateC.setToday(isToday(day,month,week,dateC));
                 dataBeans.add(dateC);
            }
        } else {
            for (int i = 0; i < 7; i++) {
                DataBean dateC = getOtherDate(calendar, i + 1, c, Calendar.DATE);
                dateC.setToday(isToday(day,month,week,dateC));
                dataBeans.add(dateC);
            }
        }
        return dataBeans;
    }

    /**
     * 请求展示的上或下6个月
     */
    public static List<DataBean> getOtherMonths(DataBean c, boolean isNext) {
        // Same scheme as the week version, with six steps in the month field.
        List<DataBean> dataBeans = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String month = "" + (calendar.get(Calendar.MONTH) + 1);
        String week = "" + calendar.get(Calendar.YEAR);
        if (isNext) {
            for (int i = 6; i >0; i--) {
                DataBean dateC = getOtherDate(calendar, -i, c, Calendar.MONTH);
                dateC.setToday(isThisMonth(month,week,dateC));
                dataBeans.add(dateC);
            }
        } else {
            for (int i = 0; i < 6; i++) {
                DataBean dateC = getOtherDate(calendar, i + 1, c, Calendar.MONTH);
                dateC.setToday(isThisMonth(month,week,dateC));
                dataBeans.add(dateC);
            }
        }
        return dataBeans;
    }

    /**
     * 请求展示的上或下5个年
     */
    public static List<DataBean> getOtherYears(DataBean c, boolean isNext) {
        // Same scheme with five steps in the year field. A year is flagged only if its month field
        // also equals the current month.
        List<DataBean> dataBeans = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String month = "" + (calendar.get(Calendar.MONTH) + 1);
        String week = "" + calendar.get(Calendar.YEAR);
        if (isNext) {
            for (int i = 5; i >0; i--) {
                DataBean dateC = getOtherDate(calendar, -i, c, Calendar.YEAR);
                dateC.setToday(isThisMonth(month,week,dateC));
                dataBeans.add(dateC);
            }
        } else {
            for (int i = 0; i < 5; i++) {
                DataBean dateC = getOtherDate(calendar, i + 1, c, Calendar.YEAR);
                dateC.setToday(isThisMonth(month,week,dateC));
                dataBeans.add(dateC);
            }
        }
        return dataBeans;
    }

    /**
     * Chooses a half-year. A month above 6 is replaced by "6", and getOtherMonths(…, false) then
     * yields months 7 to 12. A month of 6 or less becomes "7", and the true branch yields months 1
     * to 6. For example, a current month of 9 gives July to December. A non-null c is modified in
     * place.
     */
    public static List<DataBean> getCurrentMonths(DataBean c) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        if (c == null) {
            c = new DataBean();
            c.setYear(year + "");
            c.setMonth(month > 6 ? 6 + "" : 7 + "");
        } else c.setMonth(Integer.valueOf(c.getMonth()) > 6 ? 6 + "" : 7 + "");
        c.setDay("01");
        return getOtherMonths(c, Integer.valueOf(c.getMonth()) > 6);
    }


    /**
     * 请求展示的当前年及前后两年
     */
    public static List<DataBean> getCurrentYears() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        DataBean c1 = new DataBean();
        c1.setDay(day + "");
        c1.setMonth(month + "");
        c1.setYear(year + "");
        List<DataBean> dataBeans = new ArrayList<>();

        // Prepending at index 0 keeps the order ascending. Offset -1 goes in first, then -2 goes
        // before it, so the result runs from two years back to two years ahead with the current
        // year flagged.
        for (int i = 0; i < 2; i++) dataBeans.add(0, getOtherDate(calendar, -i - 1, c1, Calendar.YEAR));
        for (int i = 0; i < 3; i++) {
            DataBean dateC = getOtherDate(calendar, i, c1, Calendar.YEAR);
            if (i == 0) dateC.setToday(true);
            dataBeans.add(dateC);
        }
        return dataBeans;
    }

    public static List<DataBean> getAllMonths() {
        List<DataBean> dataBeans = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        DataBean c1 = new DataBean();
        c1.setDay(1 + "");
        c1.setMonth(month + "");
        c1.setYear(year + "");

        // Builds the twelve months of the current year. For month 4, three earlier months are
        // prepended as 1, 2, 3, then nine are appended as 4 to 12, with month 4 flagged.
        int monthN = Integer.parseInt(c1.month);
        for (int i = 0; i < monthN - 1; i++) dataBeans.add(0, getOtherDate(calendar, -i - 1, c1, Calendar.MONTH));
        for (int i = 0; i < 12 - monthN + 1; i++) {
            DataBean dateC = getOtherDate(calendar, i, c1, Calendar.MONTH);
            if (i == 0) dateC.setToday(true);
            dataBeans.add(dateC);
        }
        return dataBeans;
    }

    /**
     * The parameters are matched in order against c's day, month and year; callers pass the
     * current day, month and year strings.
     */
    private static boolean isToday(String date, String day, String month, DataBean c) {
        return date.equals(c.getDay()) && day.equals(c.getMonth()) && month.equals(c.getYear());
    }

    private static boolean isThisMonth(String month, String year, DataBean c) {
        return month.equals(c.getMonth()) && year.equals(c.getYear());
    }

    public static List<DataBean> getCurrentWeekDays() {
        List<DataBean> dataBeans = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. For a Wednesday (4), three days
        // are prepended and four are appended from today, giving Sunday to Saturday.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // This month stays 0-based, because getCurrentDate passes it straight to Calendar.MONTH.
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        for (int i = 0; i < weekday - 1; i++) dataBeans.add(0, getCurrentDate(calendar, -i - 1, day, month, year, Calendar.DATE));
        for (int i = 0; i < 7 - weekday + 1; i++) {
            DataBean dateC = getCurrentDate(calendar, i, day, month, year, Calendar.DATE);
            if (i == 0) dateC.setToday(true);
            dataBeans.add(dateC);
        }
        return dataBeans;
    }

    /**
     * 获取自定义的这个时间的两边数据
     * 不能从第一个开始，因为还有补充到周日的，所以需要判断一些月数
     */
    public static List<DataBean> getTheWeekDays(DataBean c) {
        List<DataBean> dataBeans = new ArrayList<>();
        // The week field is 0 for Sunday up to 6 for Saturday, as written by getDataBean. For "3",
        // three earlier days are prepended and four are appended from c. A value of 7 is treated
        // like 0: nothing is prepended and seven days are appended.
        int weekDayThis = Integer.valueOf(c.getWeek());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String day = "" + calendar.get(Calendar.DAY_OF_MONTH);
        String month = "" + (calendar.get(Calendar.MONTH) + 1);
        String week = "" + calendar.get(Calendar.YEAR);
        for (int i = 0; i < (weekDayThis == 7 ? 0 : weekDayThis); i++) {
            DataBean dateC = getOtherDate(calendar, -i - 1, c, Calendar.DATE);
            dateC.setToday(isToday(day,month,week,dateC));
            dataBeans.add(0, dateC);
        }
        for (int i = 0; i < (weekDayThis == 7 ? weekDayThis : (7 - weekDayThis)); i++) {
            DataBean dateC = getOtherDate(calendar, i, c, Calendar.DATE);
            dateC.setToday(isToday(day,month,week,dateC));
            dataBeans.add(dateC);
        }
        return dataBeans;
    }

    /**
     * 返回新的date 的bean
     */
    @NonNull
    private static DataBean getOtherDate(Calendar calendar, int i, DataBean c, int date) {
        // Converts the bean's 1-based month string to Calendar's 0-based month.
        return getDataBean(calendar, i, new DataBean(), Integer.valueOf(c.getDay()), Integer.valueOf(c.getMonth()) - 1, Integer.valueOf(c.getYear()),date);
    }

    /**
     * 返回当前的时间bean
     */
    @NonNull
    private static DataBean getCurrentDate(Calendar calendar, int i, int day, int month, int year, int date) {
        return getDataBean(calendar, i, new DataBean(), day, month, year,date);
    }

    @NonNull
    private static DataBean getDataBean(Calendar calendar, int i, DataBean c, int day, int month, int year, int date) {
        // The Calendar is reused across a whole loop. Clearing it first drops the previous entry's
        // fields and time, so only the values set here count.
        calendar.clear();
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.YEAR, year);
        // Adding through Calendar rolls overflow into the next field. One day past the 31st of a
        // 31-day month becomes day 1 of the next month, and one month past December moves the year
        // forward.
        calendar.add(date, i);
        String month1 = calendar.get(Calendar.MONTH) + 1 + "";
        String day1 = calendar.get(Calendar.DAY_OF_MONTH) + "";
        String year1 = calendar.get(Calendar.YEAR) + "";
        // Subtracting 1 turns Calendar's 1 to 7 into 0 for Sunday up to 6 for Saturday.
        String week1 = calendar.get(Calendar.DAY_OF_WEEK) - 1 + "";
        c.setDay(day1);
        c.setMonth(month1);
        c.setYear(year1);
        c.setWeek(week1);
        // formatData is zero-padded to "yyyy-MM-dd" while the separate fields stay unpadded. The
        // view uses it for selection equality and to cut mark keys.
        c.setFormatData(year1 + "-" + (month1.length() > 1 ? month1 : "0" + month1) + "-" + (day1.length() > 1 ? day1 : "0" + day1));
        return c;
    }
}
