/*
 * Draws a grid of date cells, with getRowsNum rows (two by default) and getColumnsNum columns, and
 * turns a tap into a CalendarDay. Sizes and colours come from resources in the constructor, and
 * the accent colour comes from the controller. The adapter calls setDateParams with the page's
 * start Calendar and the selected date, then invalidates the view. On a touch release the view
 * finds the cell under the finger, asks the subclass for that cell's Calendar, drops dates outside
 * the controller's range, and passes the rest to the click listener.
 */
package com.open.zy.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import java.security.InvalidParameterException;
import java.util.Calendar;

public abstract class DateView extends View {

    /**
     * 255 is the full alpha value for Paint, so the selection circle is opaque.
     */
    protected static final int SELECTED_CIRCLE_ALPHA = 255;
    protected int mYear;
    protected int mMonth;
    protected int mDay;
    protected int mWidth;
    protected int mDateTextSize;
    protected int mSelectedCircleSize;
    protected int mSelectedCircleColor;
    protected int mHighlightCircleSize;
    protected int mHighLightCircleMargin;
    protected int mSelectedTextColor;
    protected int mTodayNumberColor;
    protected int mHighlightedTextColor;
    protected int mDisabledTextColor;
    protected int mNormalTextColor;
    protected Calendar mStartDate;
    protected Paint mDatePaint;
    protected Paint mSelectedCirclePaint; // the paint to draw the selection and highlight circles
    protected DatePickerController mController;
    private OnDateClickListener dateClickListener;


    protected static int SEPARATOR_WIDTH = 1;

    protected int mRowHeight;
    protected int mEdgePadding = 0;

    /**
     * Reused by isToday, which resets it to the current time on each call.
     */
    protected final Calendar mCalendar;
    private static final int DEFAULT_ROWS_NUM = 2;
    protected int mDateCells;


    public DateView(Context context, DatePickerController controller) {
        super(context);
        this.mController = controller;
        mCalendar = Calendar.getInstance(this.mController.getTimeZone(), this.mController.getLocale());
        Resources res = context.getResources();
        mDateTextSize = res.getDimensionPixelSize(R.dimen.single_calendar_date_text_size);
        mSelectedCircleSize = res.getDimensionPixelSize(R.dimen.single_calendar_select_circle_radius);
        mHighlightCircleSize = res.getDimensionPixelSize(R.dimen.single_calendar_highlight_circle_radius);
        mHighLightCircleMargin = res.getDimensionPixelSize(R.dimen.single_calendar_highlight_circle_margin);
        mRowHeight = (res.getDimensionPixelSize(R.dimen.single_calendar_row_height));
        mEdgePadding = context.getResources().getDimensionPixelSize(R.dimen.single_calendar_padding);
        mNormalTextColor = ContextCompat.getColor(context, R.color.single_calendar_date_text_normal);
        mDisabledTextColor = ContextCompat.getColor(context, R.color.single_calendar_date_text_disabled);
        mHighlightedTextColor = ContextCompat.getColor(context, R.color.single_calendar_date_text_highlighted);
        mSelectedTextColor = ContextCompat.getColor(context, R.color.single_calendar_date_text_selected);
        int accentColor = mController.getAccentColor();
        // The accent value is used as a colour resource id, and 0 falls back to the today colour
        // resource; the same colour is used for the today text and for the selection circle.
        if (accentColor == 0)
            accentColor = R.color.single_calendar_date_text_today;
        mTodayNumberColor = ContextCompat.getColor(context, accentColor);
        mSelectedCircleColor = ContextCompat.getColor(context, accentColor);
        // Computed inside the base constructor, so getColumnsNum and getRowsNum run before any
        // subclass field initialisers; overrides must not depend on subclass fields.
        mDateCells = getColumnsNum() * getRowsNum();
        // initView also runs before subclass fields are set.
        initView();
    }


    protected int getHeaderSize() {
        return 0;
    }

    protected void initView() {
        mSelectedCirclePaint = new Paint();
        mSelectedCirclePaint.setFakeBoldText(true);
        mSelectedCirclePaint.setAntiAlias(true);
        mSelectedCirclePaint.setColor(mTodayNumberColor);
        mSelectedCirclePaint.setTextAlign(Paint.Align.CENTER);
        mSelectedCirclePaint.setStyle(Paint.Style.FILL);
        mSelectedCirclePaint.setAlpha(SELECTED_CIRCLE_ALPHA);

        mDatePaint = new Paint();
        mDatePaint.setAntiAlias(true);
        mDatePaint.setTextSize(mDateTextSize);
        mDatePaint.setStyle(Paint.Style.FILL);
        mDatePaint.setTextAlign(Paint.Align.CENTER);
        mDatePaint.setFakeBoldText(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes the size from the spec whatever its mode; height is rows times row height
        // plus header. With two rows of 48px and no header, that is 96px.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getRowsNum() * mRowHeight + getHeaderSize());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Hit testing and getCellWidth use this width, so both depend on a size change having
        // happened.
        mWidth = w;
    }

    protected int getRowsNum() {
        return DEFAULT_ROWS_NUM;
    }

    protected abstract int getColumnsNum();

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only the release is acted on; the method always returns true so that the view keeps
        // receiving the whole gesture, including the release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int position = getPositionFromLocation(event.getX(), event.getY());
                // getPositionFromLocation can return mDateCells itself, so this upper bound keeps
                // clicks to real cells.
                if (position >= 0 && position < mDateCells)
                    onPositionClick(position);
                break;
        }
        return true;
    }


    private void onPositionClick(int position) {
        Calendar date = convertPositionToCalendar(position);
        // Dates outside the controller's range are ignored silently, with no callback.
        if (mController.isOutOfRange(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))) {
            return;
        }
        if (dateClickListener != null) {
            dateClickListener.onDateClick(new CalendarDay(date, mController.getTimeZone()));
        }
    }


    protected abstract Calendar convertPositionToCalendar(int position);

    /**
     * Calculates the position that the x and y fall in.
     *
     * @return The position of the day that contains the provided x/y coordinate, or -1 if the x/y was not contained in a day.
     */
    public int getPositionFromLocation(float x, float y) {
        int position = getInternalPositionFromLocation(x, y);
        // Filters only negative results and values above mDateCells.
        if (position < 0 || position > mDateCells)
            return -1;
        return position;
    }

    /**
     * Excludes the side padding and the header, then splits the rest into rows and columns. For
     * example, with width 700, padding 14, 7 columns, 48px rows, no header and a touch at (114,
     * 60): row 12/48 gives 1, column 100*7/672 gives 1, so the index is 1*7+1 = 8.
     */
    protected int getInternalPositionFromLocation(float x, float y) {
        if (x < mEdgePadding || x > mWidth - mEdgePadding)
            return -1;
        int headerSize = getHeaderSize();
        if (y <= headerSize)
            return -1;
        // The cast applies only to y - headerSize, so the division by mRowHeight is integer
        // division.
        int row = (int) (y - headerSize) / mRowHeight;
        int column = (int) ((x - mEdgePadding) * getColumnsNum() / (mWidth - mEdgePadding * 2));
        if (row > getRowsNum() - 1)
            return -1;
        return (row * getColumnsNum()) + column;
    }


    public int getCellWidth() {
        // Integer division, so up to getColumnsNum()-1 pixels of the inner width go unassigned.
        return (mWidth - (2 * mEdgePadding)) / getColumnsNum();
    }

    public int getEdgePadding() {
        return mEdgePadding;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getYear() {
        return mYear;
    }

    public int getDay() {
        return mDay;
    }

    public void setDateClickListener(OnDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }


    protected boolean isHighlighted(final int year, final int month, final int day) {
        return mController.isHighlighted(year, month, day);
    }

    protected abstract String buildDateText(final int year, final int month, final int day);

    protected abstract boolean isToday(Calendar calendar, int year, int month, int day);

    protected final boolean isToday(int year, int month, int day) {
        // Resets to the current moment on every call, so a page drawn around midnight picks up the
        // new day.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        return isToday(mCalendar, year, month, day);
    }

    public void setDateParams(Calendar date, int year, int month, int day) {
        // Rejects only the case where both month and year are -1; the Calendar is stored as given,
        // without a copy, and nothing is redrawn until invalidate is called.
        if (month == -1 && year == -1)
            throw new InvalidParameterException("You must specify month and year for this view");
        mStartDate = date;
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public interface OnDateClickListener {
        void onDateClick(CalendarDay day);
    }

    /**
     * Draws one cell's number at baseline (x, y) together with its circles. Text colour goes by
     * priority: out of range gives the disabled colour, then selected, then today, then
     * highlighted, then normal. A selected date outside the range still gets its circle, but its
     * text is disabled-coloured in the normal typeface.
     */
    protected void drawDate(Canvas canvas, final int year, final int month, final int day, final int x, final int y,
                            final int index, final int width, final int row, final int column) {
        boolean selected = isSelected(year, month, day);
        boolean today = isToday(year, month, day);
        boolean highlighted = isHighlighted(year, month, day);
        String dateText = buildDateText(year, month, day);
        if (selected) {
            // The circle is centred half a text size above the baseline, with a radius of half a
            // row; with text size 40 it sits 20px above y.
            canvas.drawCircle(x, y - (mDateTextSize / 2), mRowHeight / 2, mSelectedCirclePaint);
        }
        if (highlighted && !selected) {
            // The highlight dot goes under the number, at text size minus the margin below the
            // baseline, and is skipped for selected dates so it does not stack on the selection
            // circle.
            canvas.drawCircle(x, mDateTextSize + y - mHighLightCircleMargin, mHighlightCircleSize, mSelectedCirclePaint);
            mDatePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        } else {
            mDatePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        }
        if (mController.isOutOfRange(year, month, day)) {
            mDatePaint.setColor(mDisabledTextColor);
        } else {
            if (selected) {
                mDatePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                mDatePaint.setColor(mSelectedTextColor);
            } else if (today) {
                mDatePaint.setColor(mTodayNumberColor);
            } else {
                mDatePaint.setColor(highlighted ? mHighlightedTextColor : mNormalTextColor);
            }
        }
        canvas.drawText(dateText, x, y, mDatePaint);
    }


    /**
     * Subclasses decide selection, usually against the year, month and day given to setDateParams.
     */
    protected abstract boolean isSelected(final int year, final int month, final int day);
}
