package com.open.zy.calendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers for the picker views.
 */
public class Utils {

    /**
     * Number of days from the week start (firstDayOfWeek) back to the calendar's day, 0 to 6.
     * Example: a Wednesday with Sunday as week start gives 3.
     */
    public static int findDayOffset(Calendar calendar, int firstDayOfWeek) {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return (dayOfWeek - firstDayOfWeek + 7) % 7;
    }

    /**
     * Number of days from the calendar's day forward to the next week start, 0 when the day
     * already starts a week. Example: a Wednesday with Sunday as week start gives 4.
     */
    public static int findWholeWeekDayOffset(Calendar calendar, int firstDayOfWeek) {
        int offset = findDayOffset(calendar, firstDayOfWeek);
        return offset == 0 ? 0 : 7 - offset;
    }

    /**
     * "yyyy-MM-dd" of the calendar's day.
     */
    public static String makeCalendarString(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * Sets the time of day to 00:00:00.000 and returns the same calendar.
     */
    public static Calendar trimToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
