/*
 * Draws one week page: a header row of weekday labels above a single row of seven day cells. On
 * the page that begins on the controller's start date, drawing starts at the start date's
 * day-offset column. convertPositionToCalendar applies the same offset on that page. The today and
 * selected checks match on year, month and day. Labels come from the narrow "EEEEE" pattern on
 * newer Android releases. On older releases they are trimmed from the short "E" name, with rules
 * per locale.
 */
package com.open.zy.calendar.week;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.open.zy.calendar.DatePickerController;
import com.open.zy.calendar.DateView;
import com.open.zy.calendar.R;
import com.open.zy.calendar.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A week view .
 */

public class WeekView extends DateView {

    protected static final int DEFAULT_WEEK_START = Calendar.SUNDAY;
    /**
     * Sunday is only the default, because the constructor replaces it with the controller's first
     * day of the week.
     */
    protected int mWeekStart = DEFAULT_WEEK_START;

    /**
     * One calendar is shared by all weekday labels. Its DAY_OF_WEEK is set before each label is
     * formatted.
     */
    protected final Calendar mDayLabelCalendar = Calendar.getInstance(mController.getTimeZone(),mController.getLocale());
    protected Paint mMonthDayLabelPaint;
    protected int mMonthDayTextColor;
    private int mWeekLabelTextSize;


    public WeekView(Context context, DatePickerController datePickerController) {
        super(context, datePickerController);


        mWeekStart = datePickerController.getFirstDayOfWeek();

        final Resources res = context.getResources();
        mMonthDayTextColor =  ContextCompat.getColor(context, R.color.mdtp_date_picker_month_day);

        mWeekLabelTextSize = res.getDimensionPixelSize(R.dimen.single_calendar_week_label_text_size);

        // Centre alignment makes each x passed to drawText the middle of the label.
        mMonthDayLabelPaint = new Paint();
        mMonthDayLabelPaint.setAntiAlias(true);
        mMonthDayLabelPaint.setTextSize(mWeekLabelTextSize);
        mMonthDayLabelPaint.setColor(mMonthDayTextColor);
        mMonthDayLabelPaint.setStyle(Paint.Style.FILL);
        mMonthDayLabelPaint.setTextAlign(Paint.Align.CENTER);
        mMonthDayLabelPaint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMonthDayLabels(canvas);
        drawMonthNums(canvas);
    }

    @Override
    protected boolean isSelected(int year, int month, int day) {
        return mYear == year && mMonth == month && mDay == day;
    }

    @Override
    protected boolean isToday(Calendar today, int year, int month, int day) {
        return today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month && today.get(Calendar.DAY_OF_MONTH) == day;
    }

    @Override
    protected int getHeaderSize() {
        // The header is one row tall, which leaves room for the weekday labels above the date row.
        return mRowHeight;
    }

    @Override
    protected Calendar convertPositionToCalendar(int position) {

        Calendar calendar = (Calendar)mStartDate.clone();
        // Only the page that begins on the controller's start date uses the day offset. Positions
        // up to that offset return the start date itself, and offset 2 with position 5 gives the
        // start plus 3 days.
        if (sameDay(calendar, mController.getStartDate())) {


            int firstDate = Utils.findDayOffset(calendar,mController.getFirstDayOfWeek());
            if (position > firstDate)
                calendar.add(Calendar.DAY_OF_MONTH, position - firstDate);
        }else{

            // Any other page counts the position directly from mStartDate.
            calendar.add(Calendar.DAY_OF_MONTH,position);

        }


        return calendar;
    }


    protected void drawMonthDayLabels(Canvas canvas) {
        int y = (getHeaderSize() + mWeekLabelTextSize) / 2 - SEPARATOR_WIDTH;
        // The half-width is based on mDateCells, while drawMonthNums uses getColumnsNum. Labels
        // and dates line up when both are 7.
        int dayWidthHalf = (mWidth - mEdgePadding * 2) / (mDateCells * 2);
        int dayX ;

        for (int i = 0; i < getColumnsNum(); i++) {
            // Column i shows weekday mWeekStart + i, taken modulo the column count.
            int calendarDay =( mWeekStart + i) % getColumnsNum();
            dayX = (2 * i + 1) * dayWidthHalf + mEdgePadding;
            mDayLabelCalendar.set(Calendar.DAY_OF_WEEK, calendarDay);
            canvas.drawText(getWeekDayLabel(mDayLabelCalendar), dayX, y, mMonthDayLabelPaint);
        }
    }

    protected void drawMonthNums(Canvas canvas) {

        int y = getHeaderSize() + ((mRowHeight + mDateTextSize) / 2) - SEPARATOR_WIDTH;
        int dateCellWidth = (mWidth - 2 * mEdgePadding) / (getColumnsNum() * 2);
        int dateNumX;

        final Calendar calendar = (Calendar)mStartDate.clone();
        // Cells before firstDate stay empty. With offset 3, the first date goes in column 3.
        int firstDate = Utils.findDayOffset(mStartDate,mController.getFirstDayOfWeek());

        for (int dayOfWeek = firstDate; dayOfWeek < mDateCells; dayOfWeek++) {
            // The column is the loop index itself, so cells fill left to right in one row with no
            // wrapping.
            int column = dayOfWeek;
            dateNumX = (2 * column + 1) * dateCellWidth + mEdgePadding;
            int top = y - (((mRowHeight + mDateTextSize) / 2) - SEPARATOR_WIDTH);
            int bottom = top + mRowHeight;
            drawDate(canvas, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dateNumX, y, dateNumX - dateCellWidth, dateNumX + dateCellWidth, top, bottom);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * The formatter is built on first use with the locale of that moment, then reused.
     */
    private SimpleDateFormat weekDayLabelFormatter;
    private String getWeekDayLabel(Calendar day) {
        Locale locale = mController.getLocale();
        // Releases before JELLY_BEAN_MR2 cut the label from the short "E" name. Later releases use
        // the narrow "EEEEE" pattern.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            SimpleDateFormat sdf = new SimpleDateFormat("E", locale);
            String dayLabel = sdf.format(day.getTime());
            // By default the label is the first letter in upper case. The locale checks below may
            // override it.
            String dayLabelText = dayLabel.toUpperCase(locale).substring(0, 1);
            if(locale.equals(Locale.CHINA)||locale.equals(Locale.CHINESE)||locale.equals(Locale.SIMPLIFIED_CHINESE)||locale.equals(Locale.TRADITIONAL_CHINESE)){
                // Chinese: keep only the last character of the day name
                final int n = dayLabel.length();
                dayLabelText = dayLabel.substring(n - 1, n);
            }
            // Hebrew: take the second-to-last character, except on Saturday
            if (locale.getLanguage().equals("he") || locale.getLanguage().equals("iw")) {
                // The weekday is read from mDayLabelCalendar, not from day. They agree when called
                // from drawMonthDayLabels, which passes mDayLabelCalendar.
                final int DayWeek = mDayLabelCalendar.get(Calendar.DAY_OF_WEEK);
                if ( DayWeek != Calendar.SATURDAY){
                    final int n = dayLabel.length();
                    dayLabelText = dayLabel.substring(n - 2, n - 1);
                }else {
                    dayLabelText = dayLabel.toUpperCase(locale).substring(0, 1);
                }
            }
            // Catalan uses the first two letters in lower case, lowered with the default locale.
            if (locale.getLanguage().equals("ca"))
                dayLabelText = dayLabel.toLowerCase().substring(0, 2);
            // Spanish Wednesday gets "X", so it does not share "M" with Tuesday.
            if (locale.getLanguage().equals("es") && day.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY)
                dayLabelText = "X";

            return dayLabelText;
        } else {
            if (weekDayLabelFormatter == null) {
                weekDayLabelFormatter = new SimpleDateFormat("EEEEE", locale);
            }
            return weekDayLabelFormatter.format(day.getTime());
        }
    }

    private boolean sameDay(Calendar day , Calendar day2){

        // Only year, month and day of month are compared, so the time of day is ignored.
        return day.get(Calendar.YEAR) == day2.get(Calendar.YEAR) && day.get(Calendar.MONTH ) == day2.get(Calendar.MONTH) && day.get(Calendar.DAY_OF_MONTH) == day2.get(Calendar.DAY_OF_MONTH);

    }

    @Override
    protected String buildDateText(int year, int month, int day) {
        // Each cell shows its day of the month as a number.
        return String.format(mController.getLocale(),"%d",day);
    }

    @Override
    protected int getColumnsNum() {
        return 7;
    }

    @Override
    protected int getRowsNum() {
        return 1;
    }

}
