/*
 * Callback for a picked date, given as year, month and day.
 */
package com.cyrovio.ui.forms;

public interface TimePickListenter {
    void onDatePickClick(int year, int month, int day);
}
