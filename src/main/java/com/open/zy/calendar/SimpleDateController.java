/*
 * Default DatePickerController holding the selected day, the listener list and a lazily built
 * range. onDayOfMonthSelected changes the selected Calendar in place, then notifies each listener
 * with onDateChanged. gotoDate builds a CalendarDay for the target day and hands it to onGotoDate
 * without changing the selection. All Calendars use the time zone and locale taken at construction
 * and are kept at midnight, so comparisons against the range depend on the date alone.
 */
package com.open.zy.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A DatePickerController with the default behaviour: the range is 1 January of MIN_YEAR to
 * 31 December of MAX_YEAR, today is selected at first, weeks start on Sunday, nothing is
 * highlighted and the default colours are used. Picking a day selects it and tells the
 * registered views. Override what an owner needs.
 */
public class SimpleDateController implements DatePickerController {

    /**
     * Bounds of both getMinYear/getMaxYear and the built start and end dates.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final TimeZone mTimeZone = TimeZone.getDefault();
    private final Locale mLocale = Locale.getDefault();
    /**
     * Starts at today's midnight; only date fields are set later, so the time stays at midnight.
     */
    private final Calendar mSelected = Utils.trimToMidnight(Calendar.getInstance(mTimeZone, mLocale));
    /**
     * Kept without duplicates by registerOnDateChangedListener.
     */
    private final List<OnDateChangedListener> mListeners = new ArrayList<OnDateChangedListener>();
    /**
     * Built on first request and then the same instance is returned on every call.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        mSelected.set(Calendar.YEAR, year);
        mSelected.set(Calendar.MONTH, month);
        mSelected.set(Calendar.DAY_OF_MONTH, day);
        // Iterating over a copy lets a listener unregister while being notified without a
        // ConcurrentModificationException.
        for (OnDateChangedListener listener : new ArrayList<OnDateChangedListener>(mListeners)) {
            listener.onDateChanged();
        }
    }

    @Override
    public void registerOnDateChangedListener(OnDateChangedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unregisterOnDateChangedListener(OnDateChangedListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void gotoDate(int year, int month, int day) {
        Calendar date = Utils.trimToMidnight(Calendar.getInstance(mTimeZone, mLocale));
        // The calendar is lenient by default, so out-of-range fields roll over: month 12 of 2020
        // becomes January 2021.
        date.set(year, month, day);
        CalendarDay target = new CalendarDay(date, mTimeZone);
        for (OnDateChangedListener listener : new ArrayList<OnDateChangedListener>(mListeners)) {
            listener.onGotoDate(target);
        }
    }

    @Override
    public CalendarDay getSelectedDay() {
        return new CalendarDay(mSelected, mTimeZone);
    }

    @Override
    public int getFirstDayOfWeek() {
        return Calendar.SUNDAY;
    }

    @Override
    public int getMinYear() {
        return MIN_YEAR;
    }

    @Override
    public int getMaxYear() {
        return MAX_YEAR;
    }

    @Override
    public Calendar getStartDate() {
        if (mStartDate == null) {
            mStartDate = Utils.trimToMidnight(Calendar.getInstance(mTimeZone, mLocale));
            mStartDate.set(MIN_YEAR, Calendar.JANUARY, 1);
        }
        return mStartDate;
    }

    @Override
    public Calendar getEndDate() {
        if (mEndDate == null) {
            mEndDate = Utils.trimToMidnight(Calendar.getInstance(mTimeZone, mLocale));
            mEndDate.set(MAX_YEAR, Calendar.DECEMBER, 31);
        }
        return mEndDate;
    }

    @Override
    public boolean isOutOfRange(int year, int month, int day) {
        Calendar date = Calendar.getInstance(mTimeZone, mLocale);
        // Setting the date before trimming still leaves midnight, matching the range bounds.
        date.set(year, month, day);
        Utils.trimToMidnight(date);
        // Both bounds are inclusive: midnight of 31 December 2100 equals the end date and is in
        // range, 1 January 2101 is after it and is out.
        return date.before(getStartDate()) || date.after(getEndDate());
    }

    @Override
    public boolean isHighlighted(int year, int month, int day) {
        return false;
    }

    @Override
    public void tryVibrate() {
        // No haptic feedback by default.
    }

    @Override
    public TimeZone getTimeZone() {
        return mTimeZone;
    }

    @Override
    public Locale getLocale() {
        return mLocale;
    }

    @Override
    public int getAccentColor() {
        // 0 asks the views for the library's default colour.
        return 0;
    }
}
