/*
 * Week-paged picker: it supplies a WeekAdapter and maps a CalendarDay to its page index. It counts
 * the days from the start date, shifted by the same whole-week offset that
 * WeekAdapter.getItemCount applies, so that page numbers agree.
 */
package com.open.zy.calendar.week;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.open.zy.calendar.CalendarDay;
import com.open.zy.calendar.DateAdapter;
import com.open.zy.calendar.DatePickerController;
import com.open.zy.calendar.DatePickerView;
import com.open.zy.calendar.Utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class WeekPickerView extends DatePickerView<WeekView> {

    public WeekPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekPickerView(Context context, DatePickerController datePickerController) {
        super(context, datePickerController);

    }

    @Override
    public DateAdapter<WeekView> createAdapter(DatePickerController datePickerController) {
        return new WeekAdapter(datePickerController);
    }

    @Override
    public int calculatePosition(CalendarDay day) {

        // A clone is used so that the shift below leaves the controller's start date untouched.
        Calendar statDate = (Calendar) mController.getStartDate().clone();
        Log.d("WeekPickerView", "statDate:" + Utils.makeCalendarString(statDate));

        int wholeWeekDayOffset = Utils.findWholeWeekDayOffset(statDate, mController.getFirstDayOfWeek());

        if (wholeWeekDayOffset > 0) {
            statDate.add(Calendar.DAY_OF_YEAR, wholeWeekDayOffset);
        }

        long diff = day.getTimeInMillis() - statDate.getTimeInMillis();

        // The day difference is cut toward zero, so partial days are dropped.
        int entinlyWeek = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

        // The test entinlyWeek + 1 > 0 means the day is on or after the shifted start. Such days
        // move up one page when a leading partial week holds page 0. For example, with offset 3, a
        // day 9 days after the shifted start gives 9/7 + 1 = 2.
        boolean activeFirstWeek = entinlyWeek + 1 > 0 && wholeWeekDayOffset > 0;

        return entinlyWeek / 7 + (activeFirstWeek ? 1 : 0);

    }
}
