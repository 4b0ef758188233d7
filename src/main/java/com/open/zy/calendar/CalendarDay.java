/*
 * Holds one calendar date as a year, a zero-based month as Calendar.MONTH returns it, and a day of
 * month. The time-based and Calendar-based constructors fill these fields from a Calendar in the
 * given time zone and keep that Calendar. The year-month-day constructors only store the three
 * numbers and leave the Calendar null, so getTimeInMillis and getCalendar need one of the other
 * constructors.
 */
package com.open.zy.calendar;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarDay {

    private Calendar calendar;

    public int year, month, day;

    TimeZone mTimeZone;

    public CalendarDay(TimeZone timeZone) {
        mTimeZone = timeZone;
        setTime(System.currentTimeMillis());
    }


    public CalendarDay(long timeInMillis, TimeZone timeZone) {
        mTimeZone = timeZone;
        setTime(timeInMillis);
    }

    public CalendarDay(Calendar calendar, TimeZone timeZone) {
        mTimeZone = timeZone;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The clone keeps later changes to the caller's Calendar from moving this day's stored
        // instant.
        this.calendar = (Calendar) calendar.clone();    }

    public CalendarDay(int year, int month, int day) {
        setDay(year, month, day);
    }

    public CalendarDay(int year, int month, int day, TimeZone timeZone) {
        mTimeZone = timeZone;
        setDay(year, month, day);
    }

    /**
     * Copies only the three fields; the stored Calendar keeps its old instant, so getTimeInMillis
     * can disagree with year, month and day afterwards.
     */
    public void set(CalendarDay date) {
        year = date.year;
        month = date.month;
        day = date.day;
    }

    public void setDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    private void setTime(long timeInMillis) {
        // Created lazily in mTimeZone on the first call, then reused.
        if (calendar == null)
            calendar = Calendar.getInstance(mTimeZone);
        calendar.setTimeInMillis(timeInMillis);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);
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

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public Calendar getCalendar() {
        return calendar;
    }

    @Override
    public String toString() {
        // Month is printed one-based, so a stored month of 0 shows as 1.
        return "CalendarDay{" +
                "year=" + year +
                ", month=" + (month + 1) +
                ", day=" + day +
                '}';
    }
}
