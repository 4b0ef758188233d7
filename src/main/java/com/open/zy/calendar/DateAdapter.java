/*
 * Feeds a RecyclerView with one DateView page per position. The subclass decides which dates a
 * position covers through convertPositionToCalendar and betweenPointsAtPosition, both of which
 * start from a clone of the controller's start date. A click in a page reaches onDateClick, which
 * tells the controller and stores the new selected day. Storing it rebinds every page, and each
 * bind hands the same selected day to its page.
 */
package com.open.zy.calendar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.Calendar;

public abstract class DateAdapter<V extends DateView> extends RecyclerView.Adapter<DateAdapter.DateViewHolder> implements DateView.OnDateClickListener {

    protected final DatePickerController mController;
    private CalendarDay mSelectedDay;
    private Calendar mCalendar;

    public DateAdapter(DatePickerController controller) {
        mController = controller;
        // init must run first, because it builds the default selection and the Calendar from the
        // controller's time zone and locale; the controller's own selected day then replaces that
        // default.
        init();
        setSelectedDay(mController.getSelectedDay());
        // Stable ids work here because getItemId returns the position itself.
        setHasStableIds(true);
    }

    public void setSelectedDay(CalendarDay day) {
        mSelectedDay = day;
        // A full rebind is needed because the old and new selection can sit on different pages.
        notifyDataSetChanged();
    }

    public CalendarDay getSelectedDay() {
        return mSelectedDay;
    }


    protected void init() {
        mSelectedDay = new CalendarDay(System.currentTimeMillis(), mController.getTimeZone());
        mCalendar = Calendar.getInstance(mController.getTimeZone(), mController.getLocale());
    }

    protected abstract V createDateView(Context context, DatePickerController controller);

    @Override
    @NonNull
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        V view = createDateView(parent.getContext(), mController);
        // Each page fills the RecyclerView item's width and height.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setClickable(true);
        // The adapter listens to every page it creates, so any date click in any page lands in
        // onDateClick.
        view.setDateClickListener(this);
        return new DateViewHolder(view,this);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        holder.bind(position,mController,mSelectedDay);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onDateClick(CalendarDay day) {
        // Null days are ignored; otherwise the order is vibrate, tell the controller, then store
        // the day and rebind all pages.
        if (day != null) {
            mController.tryVibrate();
            mController.onDayOfMonthSelected(day.year, day.month, day.day);
            setSelectedDay(day);
        }
    }

    protected abstract Calendar convertPositionToCalendar(Calendar startCalendar, int position);

    final Calendar[] getBetweenAtPosition(int position) {
        // The clone lets the subclass move the Calendar freely without shifting the controller's
        // start date.
        Calendar date = (Calendar) mController.getStartDate().clone();
        return betweenPointsAtPosition(date, position);
    }

    protected abstract Calendar[] betweenPointsAtPosition(Calendar date, int position);


    static class DateViewHolder extends RecyclerView.ViewHolder {

        private DateAdapter<? extends DateView> adapter;

        public DateViewHolder(DateView dateView, DateAdapter<? extends DateView> adapter) {
            super(dateView);
            this.adapter = adapter;
        }

        void bind(int position,
                  DatePickerController controller, CalendarDay day) {
            // Cloned for the same reason, because convertPositionToCalendar may modify the
            // Calendar it is given.
            Calendar startDate = (Calendar) controller.getStartDate().clone();
            Calendar calendar = adapter.convertPositionToCalendar(startDate, position);
            // These are the selected day's fields, not the page's own; the page learns its own
            // dates from the calendar computed for this position.
            int month = day.month;
            int year = day.year;
            int date = day.day;
            ((DateView) itemView).setDateParams(calendar, year, month, date);
            itemView.invalidate();
        }
    }


}
