/*
 * Calendar date with a 1-based month; the constructor rolls a month just outside 1-12 into the
 * adjacent year.
 */
package com.belneza.calendar;

/**
 * 日历用的日期：年、月(1-12)、日，以及点击时所在的列(星期)
 */
public class CustomDate {

    public int year;
    public int month;
    public int day;
    /**
     * Neither constructor sets week, so it stays 0 until assigned from outside.
     */
    public int week;

    public CustomDate(int year, int month, int day) {
        // Month 13 becomes January of the next year, and month 0 becomes December of the year
        // before.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 今天
     */
    public CustomDate() {
        // The three fields are read through separate calls, each from a fresh Calendar.
        this.year = DateUtil.getYear();
        this.month = DateUtil.getMonth();
        this.day = DateUtil.getCurrentMonthDay();
    }

    /**
     * 同年同月的另一天
     */
    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        return new CustomDate(date.year, date.month, day);
    }

    @Override
    public String toString() {
        // No zero padding is added: month 3 and day 5 print as "-3-5".
        return year + "-" + month + "-" + day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }
}
