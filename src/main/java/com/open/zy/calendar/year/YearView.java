/*
 * Draws one page of year cells in a five-column, two-row grid, starting at the page's start year
 * and stopping at the controller's end year. Each year's text is just the number, and the today,
 * selected and highlighted checks are narrowed so that, in this file's code, today and selected
 * compare only the year.
 */
package com.open.zy.calendar.year;

import android.content.Context;
import android.graphics.Canvas;

import com.open.zy.calendar.DatePickerController;
import com.open.zy.calendar.DateView;

import java.util.Calendar;

public class YearView extends DateView {

    public YearView(Context context, DatePickerController controller) {
        super(context, controller);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawYearNums(canvas);
    }

    protected void drawYearNums(Canvas canvas) {
        // Baseline of the first row: half a row plus half the text size, less the separator, below
        // the header.
        int y = (mRowHeight + mDateTextSize) / 2 - SEPARATOR_WIDTH + getHeaderSize();
        int columnsNum = getColumnsNum();
        // Each cell is two cellDataWidth units wide, so x below is a cell's centre and x plus or
        // minus cellDataWidth are its edges.
        int cellDataWidth = (mWidth - 2 * mEdgePadding) / (2 * columnsNum);
        int start = ((Calendar) mStartDate.clone()).get(Calendar.YEAR);
        int end = mController.getEndDate().get(Calendar.YEAR);
        for (int i = 0; i < mDateCells; i++) {
            int year = start + i;
            // The last page may hold fewer years than cells, so drawing stops past the end year.
            if (year > end) {
                break;
            }

            // Every fifth cell starts a new row, moving the baseline down one row height.
            if (i > 0 && i % columnsNum == 0) {
                y += mRowHeight;
            }

            // E.g. i = 3 gives x = padding + cw + 6cw = padding + 7cw, the centre of the fourth
            // column.
            int x = mEdgePadding + cellDataWidth + 2 * (i % columnsNum) * cellDataWidth;
            int top = y - ((mRowHeight + mDateTextSize) / 2 - SEPARATOR_WIDTH);
            int bottom = top + mRowHeight;
            drawDate(canvas, year, mMonth, mDay, x, y,
                    x - cellDataWidth, x + cellDataWidth, top, bottom);
        }
    }

    @Override
    protected String buildDateText(int year, int month, int day) {
        return String.format(mController.getLocale(), "%d", year);
    }

    @Override
    protected boolean isToday(Calendar cal, int year, int month, int day) {
        return cal.get(Calendar.YEAR) == year;
    }

    @Override
    protected boolean isSelected(int year, int month, int day) {
        return mYear == year;
    }

    @Override
    protected boolean isHighlighted(int year, int month, int day) {
        // Passes -1 for month and day to the base check.
        return super.isHighlighted(year, -1, -1);
    }

    @Override
    protected Calendar convertPositionToCalendar(int position) {
        Calendar calendar = (Calendar) mStartDate.clone();
        calendar.add(Calendar.YEAR, position);
        return calendar;
    }

    @Override
    protected int getColumnsNum() {
        return 5;
    }

    @Override
    protected int getRowsNum() {
        return 2;
    }
}
