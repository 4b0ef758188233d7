/*
 * Shows the schedule page's two pickers and reports each choice through one ResultHandler
 * callback. showType offers a list of display modes, writes the picked mode into the shared static
 * DataUtil.NOW_CALENDAR_TYPE, then calls the handler with isType true. showDate opens a date
 * dialog on today and calls the handler with isType false and the picked day. initTime only moves
 * a dialog that showDate has already created, so it must be called after showDate.
 */
package com.belneza.TimeSelector;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.belneza.SingleCalendar.DataUtil;
import com.belneza.TimeSelector.Utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 日程页的选择框：showType 选择按日、按月或按年显示，showDate 选择一天；结果交给 ResultHandler
 */
public class ScheduleSelector {

    public interface ResultHandler {
        /**
         * isType 为 true 时选择了显示类型(type，DataUtil.NOW_CALENDAR_TYPE 已设为对应类型)，
         * 否则选择了日期 day
         */
        void scheduleHandle(boolean isType, String type, Calendar day);
    }

    /**
     * Labels and Calendar field constants are parallel arrays: the list index the user taps
     * selects both, so any new entry must be added to both at the same position.
     */
    private static final String[] TYPE_NAMES = {"按日", "按月", "按年"};
    private static final int[] TYPES = {Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};

    private Context context;
    private ResultHandler handler;
    /**
     * Holds the dialog from the latest showDate call; it stays null until then, which makes
     * initTime do nothing.
     */
    private DatePickerDialog dateDialog;

    public ScheduleSelector(Context context, ResultHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 选择显示类型
     */
    public void showType() {
        new AlertDialog.Builder(context)
                .setItems(TYPE_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The shared type is written before the handler runs, so the handler can
                        // already read the new mode.
                        DataUtil.NOW_CALENDAR_TYPE = TYPES[which];
                        handler.scheduleHandle(true, TYPE_NAMES[which], null);
                    }
                }).show();
    }

    /**
     * 选择日期，打开时为今天，可用 initTime 改为另一天
     */
    public void showDate() {
        Calendar today = Calendar.getInstance();
        dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar day = Calendar.getInstance();
                // Clearing zeroes the time fields, so the reported day is at midnight rather than
                // at the current clock time.
                day.clear();
                // DatePicker months are 0-based, like Calendar's, so the month is passed on
                // unchanged.
                day.set(year, month, dayOfMonth);
                handler.scheduleHandle(false, "", day);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dateDialog.show();
    }

    /**
     * 把打开的日期选择框定到 day("yyyy-MM-dd")
     */
    public void initTime(String day) {
        Date date = DateUtil.parse(day, "yyyy-MM-dd");
        // Returns quietly both when no date dialog exists yet and when the text could not be
        // parsed.
        if (dateDialog == null || date == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dateDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
