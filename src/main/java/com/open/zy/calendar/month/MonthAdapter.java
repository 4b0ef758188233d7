/*
 * Pages the date range as one item per calendar year, and shows twelve months on each page. A page
 * starts at January of the start year plus its position, and its two between points span twelve
 * months. The end point is replaced by the controller's end date when it falls outside the range.
 * The item count is the inclusive difference between the years of the start and end dates.
 */
package com.open.zy.calendar.month;

import android.content.Context;

import com.open.zy.calendar.DateAdapter;
import com.open.zy.calendar.DatePickerController;

import java.util.Calendar;

/**
 * The MonthAdapter of the DateView, see  {@link DateView} .
 */
public class MonthAdapter extends DateAdapter<MonthView> {

    public MonthAdapter(DatePickerController controller) {
        super(controller);
    }

    @Override
    protected Calendar convertPositionToCalendar(Calendar calendar,int position) {
        // The month is set to January before the years are added, so position 3 applied to a June
        // 2020 calendar gives January 2023. The given calendar is changed in place and returned.
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.add(Calendar.YEAR, position);
        return calendar;
    }

    @Override
    protected  MonthView createDateView(Context context,DatePickerController datePickerController) {
        return new MonthView(context,datePickerController);
    }

    @Override
    protected Calendar[]  betweenPointsAtPosition(Calendar day, int position) {

        // startDay is the same object as day, because convertPositionToCalendar changes its
        // argument and returns it.
        Calendar startDay = convertPositionToCalendar(day, position);

        Calendar endDay = (Calendar) startDay.clone();

        // Eleven months after January is December of the same year, so a January 2023 page ends in
        // December 2023.
        endDay.add(Calendar.MONTH, 11);

        boolean isOutOf = mController.isOutOfRange(endDay.get(Calendar.YEAR),
                endDay.get(Calendar.MONTH), endDay.get(Calendar.DAY_OF_MONTH));

        return new Calendar[]{startDay, isOutOf ? (Calendar) mController.getEndDate().clone() : endDay};
    }

    @Override
    public int getItemCount() {

        Calendar endPage = mController.getEndDate();

        Calendar startPage = (Calendar) mController.getStartDate().clone();

        // The count is inclusive, so a start in 2020 and an end in 2022 give 3 pages.
        int yearCells = endPage.get(Calendar.YEAR) - startPage.get(Calendar.YEAR) + 1;

        return yearCells;

    }
}
