/*
 * Draws one year page as a grid of 2 rows by 6 columns, with each cell labelled by its month
 * number. The today and selected checks compare only year and month, and the highlight check
 * passes -1 for the day. convertPositionToCalendar maps a cell index to the month that many steps
 * after mStartDate. It keeps mDay, cut down to that month's length.
 */
package com.open.zy.calendar.month;

import android.content.Context;
import android.graphics.Canvas;

import com.open.zy.calendar.DatePickerController;
import com.open.zy.calendar.DateView;

import java.util.Calendar;

/**
 * A month view.
 */
public class MonthView extends DateView {

    public MonthView(Context context, DatePickerController datePickerController) {
        super(context, datePickerController);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMonthNums(canvas);

    }

    @Override
    protected Calendar convertPositionToCalendar(int position) {
        Calendar calendar = (Calendar) mStartDate.clone();

        calendar.add(Calendar.MONTH, position);
        // The day is clamped so that it stays valid. For example, mDay 31 in a 28-day February
        // becomes 28 instead of rolling over into March.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, mDay > maxDay ? maxDay : mDay);
        return calendar;
    }

    @Override
    protected boolean isToday(Calendar today, int year, int month, int day) {
        return today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month;
    }

    @Override
    protected boolean isSelected(int year, int month, int day) {

        return mYear == year && mMonth == month;
    }

    @Override
    protected String buildDateText(int year, int month, int day) {
        return String.format(mController.getLocale(), "%d", month + 1);
    }

    @Override
    protected boolean isHighlighted(int year, int month, int day) {
        // The day is replaced with -1, so the result does not depend on which day of the month is
        // asked.
        return super.isHighlighted(year, month, -1);
    }

    protected void drawMonthNums(Canvas canvas) {

        // This is the text baseline of the first row: it is centred in a row of mRowHeight, lifted
        // by SEPARATOR_WIDTH and placed below the header.
        int y = (((mRowHeight + mDateTextSize) / 2) - SEPARATOR_WIDTH) + getHeaderSize();

        final int columnsNum = getColumnsNum();
        // dateCellWidth is half a column, and column c is centred at (2c+1)*dateCellWidth +
        // mEdgePadding. For example, width 620, padding 10 and 6 columns give 50, so column 1 is
        // centred at 160.
        int dateCellWidth = (mWidth - 2 * mEdgePadding) / (2 * columnsNum);
        int dateNumX;

        final Calendar calendar = (Calendar) mStartDate.clone();
        // The loop index starts at the month field of mStartDate. The column and row are worked
        // out from that index, not from a count of cells drawn.
        for (int month = calendar.get(Calendar.MONTH); month < mDateCells; month++) {

            int column = month % columnsNum;
            dateNumX = (2 * column + 1) * dateCellWidth + mEdgePadding;

            // The baseline moves down one row when a new row begins, except for index 0. With 6
            // columns, index 6 starts the second row.
            if (month > 0 && column == 0) {
                y += mRowHeight;
            }

            // top removes the baseline offset again, so each cell spans exactly one row height.
            int top = y - (((mRowHeight + mDateTextSize) / 2) - SEPARATOR_WIDTH);
            int bottom = top + mRowHeight;
            drawDate(canvas, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dateNumX, y, dateNumX - dateCellWidth, dateNumX + dateCellWidth, top, bottom);
            calendar.add(Calendar.MONTH, 1);
        }
    }

    @Override
    protected int getColumnsNum() {
        return 6;
    }

    @Override
    protected int getRowsNum() {
        return 2;
    }
}
