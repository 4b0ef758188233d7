/*
 * Splits the controller's start-to-end date range into pages of ten years each for the year
 * picker. getItemCount gives the page count, convertPositionToCalendar turns a page position into
 * the page's first date, and betweenPointsAtPosition extends that to the page's first and last
 * dates, cut off at the controller's end date. Each page is drawn by a YearView made in
 * createDateView.
 */
package com.open.zy.calendar.year;

import android.content.Context;

import com.open.zy.calendar.DateAdapter;
import com.open.zy.calendar.DatePickerController;

import java.util.Calendar;

/**
 * 年选择器的数据适配器
 */
public class YearAdapter extends DateAdapter<YearView> {

    // 每页格子中显示的年数
    protected static final int YEARS = 10;

    public YearAdapter(DatePickerController controller) {
        super(controller);
    }

    @Override
    protected YearView createDateView(Context context, DatePickerController controller) {
        return new YearView(context, controller);
    }

    @Override
    public int getItemCount() {
        Calendar endDate = mController.getEndDate();
        Calendar startDate = mController.getStartDate();
        // The range is inclusive and the count rounds up, e.g. 2000 to 2024 is 25 years, which is
        // 2 full pages plus a page of 5, so 3 pages.
        int totalYears = (endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR) + 1);
        int maxYears = totalYears / YEARS;
        if ((totalYears % YEARS) > 0) {
            maxYears++;
        }

        return maxYears;
    }

    @Override
    protected Calendar convertPositionToCalendar(Calendar startCalendar, int position) {
        // Changes and returns the calendar passed in, moving it ten years per page, then copies
        // the selected day's month and day onto it.
        startCalendar.add(Calendar.YEAR, position * YEARS);
        startCalendar.set(Calendar.MONTH, getSelectedDay().month);
        startCalendar.set(Calendar.DATE, getSelectedDay().day);
        return startCalendar;
    }

    @Override
    protected Calendar[] betweenPointsAtPosition(Calendar startCalendar, int position) {
        Calendar endCalendar;
        startCalendar = convertPositionToCalendar(startCalendar, position);
        endCalendar = (Calendar) startCalendar.clone();
        endCalendar.add(Calendar.YEAR, YEARS - 1);
        // On the last, partial page the computed end can pass the range, so the controller's end
        // date is cloned and used instead.
        if (mController.isOutOfRange(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE))) {
            endCalendar = (Calendar) mController.getEndDate().clone();
        }

        return new Calendar[]{startCalendar, endCalendar};
    }

}
