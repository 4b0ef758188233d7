package com.open.zy.calendar;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the date picker views ask of their owner: the selectable range, the selected day, the
 * highlighted days and the look, and where they report a picked day. Months are zero-based
 * (Calendar.MONTH).
 */
public interface DatePickerController {

    /**
     * Called when the user picks a day.
     */
    void onDayOfMonthSelected(int year, int month, int day);

    void registerOnDateChangedListener(OnDateChangedListener listener);

    void unregisterOnDateChangedListener(OnDateChangedListener listener);

    /**
     * Asks every registered view to scroll to the day without selecting it.
     */
    void gotoDate(int year, int month, int day);

    CalendarDay getSelectedDay();

    /**
     * Calendar.SUNDAY to Calendar.SATURDAY.
     */
    int getFirstDayOfWeek();

    int getMinYear();

    int getMaxYear();

    /**
     * First selectable day, at midnight.
     */
    Calendar getStartDate();

    /**
     * Last selectable day, at midnight.
     */
    Calendar getEndDate();

    boolean isOutOfRange(int year, int month, int day);

    /**
     * Whether the day is marked (for example, has data). Month views pass -1 as day, year views
     * -1 as month and day.
     */
    boolean isHighlighted(int year, int month, int day);

    /**
     * Gives haptic feedback for a tap on a day where the controller supports it.
     */
    void tryVibrate();

    TimeZone getTimeZone();

    Locale getLocale();

    /**
     * Colour resource id for today and the selection circle; 0 for the library's default.
     */
    int getAccentColor();
}
