/*
 * Pages the date range one week per item. The item count splits off a leading partial week when
 * the start date needs a whole-week offset, then counts the remaining days in weeks, rounding up.
 * Position 0 leaves the given calendar unchanged. Later positions step by seven days each, less
 * the day offset of the start date. A page's two between points are six days apart, and the end is
 * clamped to the controller's end date.
 */
package com.open.zy.calendar.week;

import android.content.Context;

import com.open.zy.calendar.DateAdapter;
import com.open.zy.calendar.DatePickerController;
import com.open.zy.calendar.Utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class WeekAdapter extends DateAdapter<WeekView> {

    public WeekAdapter(DatePickerController controller) {
        super(controller);
    }

    @Override
    public int getItemCount() {
        Calendar endPage = mController.getEndDate();
        Calendar startPage = mController.getStartDate();

        // A positive offset moves the counting start forward by that many days. The skipped
        // leading days then count as one extra page.
        int wholeWeekDayOffset = Utils.findWholeWeekDayOffset(startPage, mController.getFirstDayOfWeek());

        int partialWeeks = 0;

        if (wholeWeekDayOffset > 0) {
            startPage = (Calendar) startPage.clone();
            startPage.add(Calendar.DAY_OF_YEAR, wholeWeekDayOffset);
            partialWeeks = 1;
        }

        long diff = endPage.getTimeInMillis() - startPage.getTimeInMillis();

        // The +1 makes the count inclusive: equal start and end give 1 day. The conversion drops
        // any partial day.
        long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1;

        // The week count rounds up, so 10 days give 1 + 1 = 2 weeks.
        int fullWeeks = (int) ((days / 7) + (days % 7 > 0 ? 1 : 0));

        return fullWeeks + partialWeeks;
    }

    @Override
    protected Calendar convertPositionToCalendar(Calendar calendar, int position) {

        if (position == 0) {
            // The first page keeps whatever date the calendar already holds.
            return calendar;
        }

        // With a day offset of 3, position 2 moves the calendar 14 - 3 = 11 days forward.
        calendar.add(Calendar.DAY_OF_YEAR, position * 7 - Utils.findDayOffset(mController.getStartDate(), mController.getFirstDayOfWeek()));
        return calendar;
    }

    @Override
    protected WeekView createDateView(Context context, DatePickerController controller) {
        return new WeekView(context, controller);
    }

    @Override
    protected Calendar[] betweenPointsAtPosition(Calendar day, int position) {

        Calendar startDay = convertPositionToCalendar(day, position);

        Calendar endDay = (Calendar) startDay.clone();

        // Six days later closes a seven-day page. It is replaced by the controller's end date when
        // outside the range.
        endDay.add(Calendar.DAY_OF_YEAR, 6);

        boolean isOutOf = mController.isOutOfRange(endDay.get(Calendar.YEAR), endDay.get(Calendar.MONTH), endDay.get(Calendar.DAY_OF_MONTH));

        return new Calendar[]{startDay, isOutOf ? (Calendar) mController.getEndDate().clone() : endDay};
    }

}
