/*
 * Collects a reminder time through a date dialog followed by a time dialog, keeps it in
 * remindTime, and later writes it into the device calendar as a one-hour event that alerts at its
 * start. The expected order is openTimeSelecter, then the caller's save, then insetRemind.
 * insetRemind does nothing when no time was picked, and status 0 both blocks picking and discards
 * a pending time. The event title is fetched from the listener only at write time.
 */
package com.belneza.tools;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.belneza.uitools.ToastUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日历提醒：选择提醒时间，保存记录后把提醒写入系统日历
 * status: 0 查看，1 新建，2 编辑
 */
public class CalendarTool {

    private Context context;
    private int status;
    private onGetCalendarMsgListener listener;
    /**
     * 选择的提醒时间，未选择时为 null
     */
    private Calendar remindTime;

    /**
     * Queried only inside insetRemind, so the title is read when the event is written, not when
     * the time is chosen.
     */
    public interface onGetCalendarMsgListener {
        /**
         * 提醒的标题
         */
        String getTitle();
    }

    public CalendarTool(Context context, int status, onGetCalendarMsgListener listener) {
        this.context = context;
        this.status = status;
        this.listener = listener;
    }

    /**
     * Switching to view mode drops a time that was picked but not yet written, so a later
     * insetRemind adds nothing.
     */
    public void setStatus(int status) {
        this.status = status;
        if (status == 0) {
            remindTime = null;
        }
    }

    /**
     * 先选日期再选时间
     */
    public void openTimeSelecter() {
        if (status == 0) {
            ToastUtil.showToast(context, "编辑状态下才能设置日历提醒");
            return;
        }
        // Both dialogs open at the current date and time, and the time picker is in 24-hour mode.
        final Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth) {
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Calendar time = Calendar.getInstance();
                        // Month is zero-based in both DatePicker and Calendar, so it passes
                        // straight through. Seconds and milliseconds are zeroed so the event
                        // starts on the exact minute; for example, picking 14:05 gives
                        // 14:05:00.000 in the default zone.
                        time.set(year, month, dayOfMonth, hourOfDay, minute, 0);
                        time.set(Calendar.MILLISECOND, 0);
                        remindTime = time;
                        ToastUtil.showToast(context, "保存后将在日历中提醒");
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 把选择的提醒写入系统日历(第一个日历账户)
     */
    public void insetRemind() {
        if (remindTime == null) {
            return;
        }
        // Without WRITE_CALENDAR, the permission request is shown only when the context is an
        // Activity, and this call returns either way. remindTime is kept, so a later call can
        // retry once permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 0);
            }
            ToastUtil.showToast(context, "没有日历权限,未能添加提醒");
            return;
        }
        long calendarId = -1;
        // Takes the first row the Calendars provider returns, with no filter or sort order, so the
        // account used depends on provider order. -1 marks that no calendar was found.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
            cursor.close();
        }
        if (calendarId < 0) {
            ToastUtil.showToast(context, "没有可用的日历账户,未能添加提醒");
            return;
        }
        long start = remindTime.getTimeInMillis();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, listener.getTitle());
        event.put(CalendarContract.Events.DTSTART, start);
        // The event lasts one hour: 60 * 60 * 1000 = 3,600,000 ms after start.
        event.put(CalendarContract.Events.DTEND, start + 60 * 60 * 1000);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The timezone matches the default zone that remindTime was built in.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            ToastUtil.showToast(context, "添加日历提醒失败");
            return;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last path segment of the returned Uri. MINUTES 0 fires the
        // alert at the start time itself.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        // Cleared only after the event is inserted, so each picked time is written at most once.
        remindTime = null;
        ToastUtil.showToast(context, "已添加日历提醒");
    }
}
