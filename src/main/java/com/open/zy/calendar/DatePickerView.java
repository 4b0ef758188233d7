/*
 * Shows a horizontal, snapping RecyclerView whose pages are DateView items supplied by a
 * subclass's DateAdapter. It registers with the controller as a date-change listener.
 * onDateChanged jumps to the controller's selected day and marks it selected, while onGotoDate
 * only scrolls. goTo turns a day into an adapter position through the subclass's
 * calculatePosition, scrolls there, and reports the page to the OnPageListener. The attribute
 * constructor sets no controller, so setController must be called before any goTo or date change.
 */
package com.open.zy.calendar;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class DatePickerView<V extends DateView> extends RecyclerView implements OnDateChangedListener {

    protected static final String TAG = "DatePickerView";
    private OnPageListener pageListener;
    protected Handler mHandler;
    protected CalendarDay mSelectedDay;
    protected CalendarDay mTempDay;
    protected DateAdapter<V> mAdapter;
    protected Context mContext;
    protected int mPreviousScrollState = SCROLL_STATE_IDLE;
    protected DatePickerController mController;
    /**
     * Static and therefore shared by every instance; each setController replaces it with the
     * controller's locale, so the most recently configured view decides the year format for all of
     * them.
     */
    private static SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.getDefault());


    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public DatePickerView(Context context, DatePickerController controller) {
        super(context);
        setController(controller);
        init(context);

    }

    public void setController(DatePickerController controller) {
        mController = controller;
        mController.registerOnDateChangedListener(this);
        // Both days start at the current time and are corrected by the onDateChanged call below.
        mSelectedDay = new CalendarDay(mController.getTimeZone());
        mTempDay = new CalendarDay(mController.getTimeZone());
        YEAR_FORMAT = new SimpleDateFormat("yyyy", controller.getLocale());
        // The first call creates the adapter; the following onDateChanged then moves to the
        // controller's selected day with a forced refresh.
        refreshAdapter();
        onDateChanged();
    }

    public void init(Context context) {
        // Pages run left to right, not reversed.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mHandler = new Handler();
        RecyclerView.LayoutParams frame = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        setLayoutParams(frame);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setClipChildren(false);
        mContext = context;
        setUpRecyclerView();
    }

    protected void setUpRecyclerView() {
        setVerticalScrollBarEnabled(false);
        setFadingEdgeLength(0);

        // Snapping aligns each page's start edge, and every snap reports the landed position to
        // the page listener.
        GravitySnapHelper snapHelper = new GravitySnapHelper(android.support.v4.view.GravityCompat.START, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                if (pageListener != null) {
                    pageListener.onPageChanged(DatePickerView.this, position);
                }
            }
        });

        snapHelper.attachToRecyclerView(this);

    }

    public void onChange() {
        refreshAdapter();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    protected void refreshAdapter() {
        // Only the first call builds the adapter; later calls push the current selection into it
        // and report the page that is currently most visible.
        if (mAdapter == null) {
            mAdapter = createAdapter(mController);
        } else {
            mAdapter.setSelectedDay(mSelectedDay);
            if (pageListener != null) {
                pageListener.onPageChanged(this, getMostVisiblePosition());
            }
        }
        setAdapter(mAdapter);
    }

    public abstract DateAdapter<V> createAdapter(DatePickerController controller);

    /**
     * 设置页面可见范围监听
     */
    public void setOnPageListener(@Nullable OnPageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Nullable
    public OnPageListener getOnPageListener() {
        return pageListener;
    }

    /**
     * Returns true only when a smooth scroll was started; the non-animated path returns false even
     * when it moved. mTempDay always records the target day, and mSelectedDay changes only when
     * setSelected is true.
     */
    public boolean goTo(CalendarDay day, boolean animate, boolean setSelected, boolean forceRefreshAdapter) {
        if (setSelected)
            mSelectedDay.set(day);
        mTempDay.set(day);
        int position = calculatePosition(day);
        int offset = 0;
        View view;
        int top;
        // Finds the first child whose left edge is at or right of the list's left edge. For
        // example, with children at left -200 and 300, the second child is chosen. When the
        // children run out, view is null and the first visible position falls back to 0.
        do {
            view = getChildAt(offset++);
            if (view == null) {
                break;
            }
            top = view.getLeft();

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "child at " + (offset - 1) + " has top " + top);
            }
        } while (top < 0);


        int firstVisiblePosition = 0;
        if (view != null)
            firstVisiblePosition = getChildAdapterPosition(view);
        if (setSelected)
            mAdapter.setSelectedDay(mSelectedDay);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "GoTo position " + position);
        }

        // Scrolls only when the target page is not already the first fully started page, unless a
        // refresh is forced, as onDateChanged always does.
        if (position != firstVisiblePosition || forceRefreshAdapter) {
            setMonthDisplayed(mTempDay);
            mPreviousScrollState = SCROLL_STATE_DRAGGING;
            if (animate) {
                // The listener hears the target position at once instead of waiting for the scroll
                // to settle.
                smoothScrollToPosition(position);
                if (this.pageListener != null) {
                    this.pageListener.onPageChanged(this, position);
                }
                return true;
            }
            // The jump is posted rather than done here so that it runs after the current layout
            // work.
            postSetSelection(position);
        } else if (setSelected) {
            setMonthDisplayed(mSelectedDay);
        }
        return false;
    }

    /**
     * Hook for subclasses; it does nothing by default.
     */
    protected void setMonthDisplayed(CalendarDay date) {
    }

    public void postSetSelection(final int position) {
        // Focus is cleared so that a focused child cannot pull the scroll back toward itself.
        clearFocus();
        post(new Runnable() {
            @Override
            public void run() {
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
                if (pageListener != null)
                    pageListener.onPageChanged(DatePickerView.this, position);
            }
        });
    }

    public int getMostVisiblePosition() {
        return this.getChildAdapterPosition(this.getMostVisibleView());
    }

    /**
     * Walks the children from the left until one reaches the right edge and keeps the one with the
     * largest on-screen width; on ties the earlier child wins. For example, with width 1080, a
     * child spanning -400 to 680 shows 680 pixels and the next child, spanning 680 to 1760, shows
     * 400, so the first is returned. With no children it returns null.
     */
    public View getMostVisibleView() {
        int parentVisibleWidth = this.getWidth();
        View mostVisibleView = null;
        int dataTotalWidth = 0;
        int childIndex = 0;
        int maxVisibleWidth = 0;

        while (dataTotalWidth < parentVisibleWidth) {
            View currentChild = this.getChildAt(childIndex);
            if (currentChild == null) {
                break;
            }

            dataTotalWidth = currentChild.getRight();
            int currentChildLeft = currentChild.getLeft();
            int visibleWidth = Math.min(dataTotalWidth, parentVisibleWidth) - Math.max(0, currentChildLeft);
            if (visibleWidth > maxVisibleWidth) {
                mostVisibleView = currentChild;
                maxVisibleWidth = visibleWidth;
            }

            childIndex++;
        }

        return mostVisibleView;
    }

    public abstract int calculatePosition(CalendarDay day);


    /**
     * Uses a Calendar in the default time zone, not the controller's, and formats the year with
     * the shared YEAR_FORMAT.
     */
    private static String getMonthAndYearString(CalendarDay day, Locale locale) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(day.year, day.month, day.day);
        StringBuilder sbuf = new StringBuilder();
        sbuf.append(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale));
        sbuf.append(" ");
        sbuf.append(YEAR_FORMAT.format(calendar.getTime()));

        return sbuf.toString();
    }

    private int getFirstVisiblePosition() {
        return getChildAdapterPosition(getChildAt(0));
    }

    public int getCount() {
        return mAdapter.getItemCount();
    }

    /**
     * Returns null until an adapter exists.
     */
    final Calendar[] getBetweenAtPosition(int position) {
        if (mAdapter == null)
            return null;
        return mAdapter.getBetweenAtPosition(position);
    }

    @Override
    public void onDateChanged() {
        CalendarDay day = mController.getSelectedDay();
        Log.d(TAG, getClass().getSimpleName() + " onDateChanged:" + day.toString());
        // Marks the day selected and forces the adapter to refresh even if the page is already
        // showing.
        goTo(mController.getSelectedDay(), false, true, true);
    }

    @Override
    public void onGotoDate(CalendarDay day) {
        // Scrolls to the day without changing the selection, and only when it is on a different
        // page.
        goTo(day, false, false, false);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the registration made in setController.
        if (mController != null)
            mController.unregisterOnDateChangedListener(this);
    }


    /**
     * 获取页面可见范围监听
     */
    public interface OnPageListener {
        /**
         * 页面范围更改监听
         */
        void onPageChanged(View view, int position);
    }

}
