/*
 * Builds the calendar's pickers directly in a plain Robolectric activity and drives them through a
 * SimpleDateController. The first test attaches week, month and year pickers that share one
 * controller. It records each page they report, clears the reports from the first layout, then
 * jumps to a date and checks that each reported page's range holds it. The second binds one week
 * page by hand, lays it out at a known size and sends a touch at a computed point. The main looper
 * is idled by hand so posted paging has run before the assertions.
 */
package com.open.zy.calendar;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.open.zy.calendar.month.MonthPickerView;
import com.open.zy.calendar.week.WeekAdapter;
import com.open.zy.calendar.week.WeekPickerView;
import com.open.zy.calendar.year.YearPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home calendar's date picker: jumping to a date brings every week, month and year picker to
 * the page holding it, and a tap on a day picks it.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    private static Calendar day(int year, int month, int date) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so the day is at midnight and compares cleanly with the
        // range bounds.
        c.clear();
        c.set(year, month, date);
        return c;
    }



    @Test
    public void jumpBringsEachPickerToThePageHoldingTheDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDateController controller = new SimpleDateController();
        List<DatePickerView<?>> pickers = new ArrayList<>();
        pickers.add(new WeekPickerView(activity, controller));
        pickers.add(new MonthPickerView(activity, controller));
        pickers.add(new YearPickerView(activity, controller));
        FrameLayout frame = new FrameLayout(activity);
        List<Integer> pages = new ArrayList<>();
        for (DatePickerView<?> picker : pickers) {
            frame.addView(picker);
            // pages.get(i) is paired below with pickers.get(i), which relies on each picker
            // reporting once and in this order.
            picker.setOnPageListener((view, position) -> pages.add(position));
        }
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the pages reported during the first layout so only the jump's reports stay.
        pages.clear();

        controller.gotoDate(2019, Calendar.MARCH, 6);
        shadowOf(Looper.getMainLooper()).idle();
        // One page report for each of the three pickers.
        assertEquals(3, pages.size());
        Calendar target = day(2019, Calendar.MARCH, 6);
        for (int i = 0; i < pickers.size(); i++) {
            Calendar[] range = pickers.get(i).getBetweenAtPosition(pages.get(i));
            // The message names the picker's class, so a failure shows which picker missed the
            // day; the range bounds count as inside.
            assertFalse(pickers.get(i).getClass().getSimpleName(), target.before(range[0]) || target.after(range[1]));
        }
    }

    @Test
    public void tapOnWeekPagePicksThatDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDateController controller = new SimpleDateController();
        WeekAdapter adapter = new WeekAdapter(controller);
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder((DateAdapter.DateViewHolder) holder, 1);   // the week of Sunday 7 January 1900
        DateView view = (DateView) holder.itemView;
        // The view is laid out two rows tall, so y = row + row/2 is the middle of the second row.
        int row = activity.getResources().getDimensionPixelSize(R.dimen.single_calendar_row_height);
        int pad = view.getEdgePadding();
        // The width is 700 plus padding on both sides, giving seven columns of 100 px each.
        view.measure(700 + 2 * pad, 2 * row);
        view.layout(0, 0, 700 + 2 * pad, 2 * row);
        long t = SystemClock.uptimeMillis();
        // x - pad = 350 and 350 / 100 = 3.5, so the touch falls in column 3; counted from Sunday 7
        // January, that day is the 10th.
        float x = pad + 350;   // column 3: Wednesday
        // Only an up event is sent, so the pick happens on ACTION_UP without a preceding down.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, row + row / 2f, 0));
        CalendarDay picked = controller.getSelectedDay();
        assertEquals("CalendarDay{year=1900, month=1, day=10}", picked.toString());
        // The adapter ends up with the same selected day as the controller.
        assertEquals(picked.day, adapter.getSelectedDay().day);
    }
}
