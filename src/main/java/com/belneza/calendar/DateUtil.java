/*
 * Date arithmetic for the calendar views, converting between their 1-based months and Calendar's
 * 0-based months. Every calculation builds a fresh Calendar for the current locale and time zone.
 */
package com.belneza.calendar;

import java.util.Calendar;

/**
 * 日历用的日期计算，月份为1-12
 */
public class DateUtil {

    /**
     * 某年某月的天数；月份为0或13时按上一年12月或下一年1月计算
     */
    public static int getMonthDays(int year, int month) {
        // Same one-step rollover as CustomDate, so month 0 and month 13 give the lengths of the
        // neighbouring Decembers and Januaries.
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        Calendar calendar = Calendar.getInstance();
        // Clearing first makes sure time fields left over from getInstance play no part in the
        // result.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The actual maximum accounts for leap years, so February gives 29 in a leap year and 28
        // otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 今天是当月的第几天
     */
    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某年某月第一天是星期几，星期日为0
     */
    public static int getWeekDayFromDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6,
        // which is the column of the first day in a week row that starts on Sunday.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 是否是当前年月
     */
    public static boolean isCurrentMonth(CustomDate date) {
        return date.year == getYear() && date.month == getMonth();
    }
}
