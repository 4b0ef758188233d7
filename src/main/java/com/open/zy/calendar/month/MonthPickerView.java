/*
 * Year-paged month picker: it supplies a MonthAdapter and maps a CalendarDay to a page index by
 * year, matching the adapter's layout of one page per year.
 */
package com.open.zy.calendar.month;

import android.content.Context;
import android.util.AttributeSet;

import com.open.zy.calendar.CalendarDay;
import com.open.zy.calendar.DateAdapter;
import com.open.zy.calendar.DatePickerController;
import com.open.zy.calendar.DatePickerView;

import java.util.Calendar;

public class MonthPickerView extends DatePickerView<MonthView> {

    public MonthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthPickerView(Context context, DatePickerController datePickerController) {
        super(context, datePickerController);

    }

    @Override
    public DateAdapter<MonthView> createAdapter(DatePickerController datePickerController) {
        return new MonthAdapter(datePickerController);
    }

    @Override
    public int calculatePosition(CalendarDay day) {

        Calendar startPage = (Calendar) mController.getStartDate().clone();


        // The page is the year difference from the start date, so a day in 2022 with a start in
        // 2020 gives page 2. Days before the start year give a negative index.
        return day.year - startPage.get(Calendar.YEAR);

    }
}
