/*
 * Builds date and time picker dialogs from the material date-time picker library, each preset from
 * a Calendar and styled the same way: the version 2 layout, the app accent colour, and closing
 * when the host pauses. Callers get the dialog back unshown, and the listener they pass receives
 * the picked value.
 */
package com.cyrovio.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;

import com.cyrovio.legacy.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class DateTimePickUtil {
  public static DatePickerDialog newDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener,
                                                     Calendar calendar) {
    // The dialog opens on the year, month and day held by calendar.
    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(listener, calendar);
    return initDatePickerDialog(context, datePickerDialog);
  }

  private static DatePickerDialog initDatePickerDialog(Context context, DatePickerDialog datePickerDialog) {
    datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
    datePickerDialog.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);
    datePickerDialog.setAccentColor(ContextCompat.getColor(context, R.color.colorAccent));
    datePickerDialog.dismissOnPause(true);
    return datePickerDialog;
  }

  public static TimePickerDialog newTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener listener,
                                                     Calendar calendar) {
    // HOUR_OF_DAY runs from 0 to 23, so 15:30 opens as 3:30 PM when the device uses 12-hour time;
    // the 24-hour flag follows the device's system setting.
    TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(listener,
        calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE),
        calendar.get(Calendar.SECOND),
        DateFormat.is24HourFormat(context));
    timePickerDialog.setVersion(TimePickerDialog.Version.VERSION_2);
    timePickerDialog.setAccentColor(ContextCompat.getColor(context, R.color.colorAccent));
    timePickerDialog.dismissOnPause(true);
    return timePickerDialog;
  }
}
