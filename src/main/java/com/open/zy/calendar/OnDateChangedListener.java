package com.open.zy.calendar;

/**
 * Callbacks for changes to the selected day and for requests to jump to a date.
 */
public interface OnDateChangedListener {
    /**
     * Called upon change of the selected day
     */
    void onDateChanged();

    /**
     * Called when the user wants to switch to a particular date.
     *
     * @param day The Date in question
     */
    void onGotoDate(CalendarDay day);
}
