/*
 * Year picker view that pages through ten-year blocks by wiring a YearAdapter to the shared
 * controller.
 */
package com.open.zy.calendar.year;

import android.content.Context;
import android.util.AttributeSet;

import com.open.zy.calendar.CalendarDay;
import com.open.zy.calendar.DateAdapter;
import com.open.zy.calendar.DatePickerController;
import com.open.zy.calendar.DatePickerView;

import java.util.Calendar;

/**
 * 年Picker
 */
public class YearPickerView extends DatePickerView<YearView> {
    public YearPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YearPickerView(Context context, DatePickerController controller) {
        super(context, controller);
    }

    @Override
    public DateAdapter<YearView> createAdapter(DatePickerController controller) {
        return new YearAdapter(controller);
    }

    @Override
    public int calculatePosition(CalendarDay selectedDay) {
        Calendar startCalendar = mController.getStartDate();
        // Integer division maps a year to its ten-year page, e.g. start 2000 and selected 2013
        // give 13 / 10 = 1, the second page.
        return (selectedDay.year - startCalendar.get(Calendar.YEAR)) / YearAdapter.YEARS;
    }
}
