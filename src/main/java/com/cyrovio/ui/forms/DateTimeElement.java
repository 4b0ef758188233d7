/*
 * Text field that fills itself from date and time picker dialogs. A mode chosen through
 * timeChoice, dateChoice or dateTimeChoice decides which pickers a click opens and how DateUtil
 * formats the result. Date-time mode opens the date picker, then the time picker, carrying the
 * chosen date in a shared Calendar. Each picker takes its starting point from the text already
 * shown. The dialogs are shown through the hosting activity's framework fragment manager.
 */
package com.cyrovio.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.cyrovio.android.databinding.ElementTextBinding;
import com.cyrovio.utils.DateTimePickUtil;
import com.cyrovio.utils.DateUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class DateTimeElement extends TextElement<DateTimeElement> implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    private final int TIME_CHOICE = 1;
    private final int DATE_CHOICE = 2;
    private final int DATE_TIME_CHOICE = 3;
    /**
     * Defaults to time-only. Set the mode before getView, because setUp formats a stored timestamp
     * with it.
     */
    private int mode = TIME_CHOICE;
    /**
     * Epoch milliseconds given as a digits-only value; 0 means none was given, and then setUp
     * formats nothing.
     */
    private long value = 0;
    /**
     * Holds the date from onDateSet until onTimeSet adds the time, and keeps its fields between
     * picks.
     */
    private Calendar calendar;

    @Override
    protected void setUp(ElementTextBinding binding) {
        super.setUp(binding);
        // A timestamp stored earlier, e.g. setValue("1700000000000"), is formatted for the current
        // mode and shown once the view is built.
        if (value != 0) {
            super.setValue(getValue(value));
        }
    }

    @Override
    public DateTimeElement setValue(String value) {
        // Empty input is ignored. Text with any non-digit, such as text containing a colon, is
        // shown as is. An all-digit string is kept as a timestamp and is not shown here.
        if (TextUtils.isEmpty(value)) {
            return this;
        } else if (!TextUtils.isDigitsOnly(value)) {
           super.setValue(value);
        }else {
            this.value = Long.parseLong(value);
        }
        return this;
    }

    private String getValue(long v) {
        String result;
        if (mode == TIME_CHOICE) {
            result = DateUtil.getHm(v);
        } else if (mode == DATE_CHOICE) {
            result = DateUtil.getYmd(v);
        } else {
            result = DateUtil.getYmdhm(v);
        }
        return result;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Starts from now, so hours and minutes stay at the current time until onTimeSet replaces
        // them. monthOfYear goes straight into Calendar.MONTH, which counts from 0.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Date-only mode is finished here. Otherwise the time picker follows, and onTimeSet
        // completes this calendar.
        if (mode == DATE_CHOICE) {
            setValue(DateUtil.getYmd(calendar.getTimeInMillis()));
        } else {
            showTimePickerDialog();
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // When no date was picked earlier, as in time-only mode, today's date is used.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        if (mode == TIME_CHOICE) {
            setValue(DateUtil.getHm(calendar.getTimeInMillis()));
        } else {
            setValue(DateUtil.getYmdhm(calendar.getTimeInMillis()));
        }
    }

    public DateTimeElement timeChoice() {
        mode = TIME_CHOICE;
        return this;
    }

    public DateTimeElement dateChoice() {
        mode = DATE_CHOICE;
        return this;
    }

    public DateTimeElement dateTimeChoice() {
        mode = DATE_TIME_CHOICE;
        return this;
    }

    /**
     * Parses the text already shown to seed a picker, using the parser that matches the mode. The
     * text comes from FormData, so it is whatever setValue last displayed.
     */
    protected Calendar getCalendar() {
        switch (mode) {
            case TIME_CHOICE: {
                return DateUtil.fromHm(getData().getValue());
            }
            case DATE_CHOICE: {
                return DateUtil.fromYmd(getData().getValue());
            }
            case DATE_TIME_CHOICE: {
                return DateUtil.fromYmdHm(getData().getValue());
            }
            default: {
                return Calendar.getInstance();
            }
        }
    }

    private Context getContext() {
        return binding.getRoot().getContext();
    }

    @Override
    public void onClick() {
        if (mode == DATE_TIME_CHOICE || mode == DATE_CHOICE) {
            showDatePickerDialog();
        } else {
            showTimePickerDialog();
        }
    }

    private void showDatePickerDialog() {
        DatePickerDialog dialog = DateTimePickUtil.newDatePickerDialog(getContext(), this, getCalendar());
        show(dialog);
    }

    private void showTimePickerDialog() {
        TimePickerDialog dialog = DateTimePickUtil.newTimePickerDialog(getContext(), this, getCalendar());
        show(dialog);
    }

    /**
     * The pickers of materialdatetimepicker 3.x are framework fragments, so they show through the
     * framework fragment manager of the activity that holds the element.
     */
    private void show(android.app.DialogFragment dialog) {
        Context context = getContext();
        // Unwraps wrapper contexts until an activity is found. If the chain ends without one, the
        // cast below throws ClassCastException.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The dialog's class name serves as the fragment tag.
        dialog.show(((Activity) context).getFragmentManager(), dialog.getClass().getName());
    }

}
