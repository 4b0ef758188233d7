/*
 * Builds the month card in a Robolectric activity at 700 by 600 px and drives it through its
 * listener: taps go through onTouchEvent, paging through leftSlide and rightSlide, and mark states
 * through DateHasEmergency. The two lists below are filled by the listener, so each test reads the
 * latest entry, or the entries in call order.
 */
package com.belneza.calendar;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The month card of the schedule calendar: a 7x6 grid starting on Sunday, a tap reports the day
 * under the finger with its weekday column, paging wraps the year, and the marks of the loaded
 * month tell passed from pending appointments.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarCardTest {

    /**
     * Each date passed to clickDate is copied, week included, so the record does not depend on the
     * card leaving its own object unchanged.
     */
    private final List<CustomDate> clicked = new ArrayList<>();
    /**
     * Holds the "year-month" of each changeDate call in order. Building the card already adds one
     * entry, as the first test checks.
     */
    private final List<String> shown = new ArrayList<>();

    private CalendarCard card(String year, String month, ArrayList<HashMap<String, Object>> marks) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarCard card = new CalendarCard(activity, year, month, "1", new CalendarCard.OnCellClickListener() {
            @Override
            public void clickDate(CustomDate date) {
                // The constructor takes only year, month and day, so week is copied in the
                // initializer of an anonymous subclass.
                clicked.add(new CustomDate(date.year, date.month, date.day) {{
                    week = date.week;
                }});
            }

            @Override
            public void changeDate(CustomDate date) {
                shown.add(date.year + "-" + date.month);
            }
        }, marks);
        // 700 by 600 px over 7 columns and 6 rows makes every cell 100 px square, so a tap at (x,
        // y) lands in column x/100 and row y/100.
        card.measure(700, 600);
        card.layout(0, 0, 700, 600);
        return card;
    }

    private static void tap(CalendarCard card, float x, float y) {
        long t = SystemClock.uptimeMillis();
        card.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        card.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }


    @Test
    public void tapReportsDayUnderFingerWithItsWeekday() {
        CalendarCard card = card("2019", "3", null);
        assertEquals("2019-3", shown.get(shown.size() - 1));
        // 550/100 gives column 5 and 50/100 gives row 0, so the month's first day sits in the
        // sixth column and getWeek reports 5, the column index counted from Sunday.
        tap(card, 550, 50);   // column 5, row 0: Friday 1 March 2019
        tap(card, 50, 150);   // column 0, row 1: Sunday 3 March
        // Row 0 column 0 lies before the month's first day, so the reported date belongs to the
        // previous month.
        tap(card, 50, 50);    // column 0, row 0: Sunday 24 February
        assertEquals("2019-3-1", clicked.get(0).toString());
        assertEquals(5, clicked.get(0).getWeek());
        assertEquals("2019-3-3", clicked.get(1).toString());
        assertEquals(0, clicked.get(1).getWeek());
        assertEquals("2019-2-24", clicked.get(2).toString());
    }

    @Test
    public void pagingWrapsTheYear() {
        CalendarCard card = card("2019", "1", null);
        // Sliding left from month 1 steps back into month 12 of the year before. The two right
        // slides then pass month 1 and land on month 2 of the later year.
        card.leftSlide();
        assertEquals("2018-12", shown.get(shown.size() - 1));
        card.rightSlide();
        card.rightSlide();
        assertEquals("2019-2", shown.get(shown.size() - 1));
    }

    @Test
    public void marksTellPassedFromPending() {
        ArrayList<HashMap<String, Object>> marks = new ArrayList<>();
        HashMap<String, Object> mark = new HashMap<>();
        mark.put("time", "05");
        mark.put("emergency", "2");
        marks.add(mark);
        HashMap<String, Object> other = new HashMap<>();
        other.put("time", "06");
        other.put("emergency", "3");
        marks.add(other);
        CalendarCard past = card("2019", "3", marks);
        // In a month already over, the "2" mark gives EMG_PASS_2 and the "3" mark gives EMG_PASS,
        // while an unmarked day stays CURRENT_MONTH_DAY.
        assertEquals(CalendarCard.State.EMG_PASS_2, past.DateHasEmergency(2019, 3, 5, false));
        assertEquals(CalendarCard.State.EMG_PASS, past.DateHasEmergency(2019, 3, 6, false));
        assertEquals(CalendarCard.State.CURRENT_MONTH_DAY, past.DateHasEmergency(2019, 3, 7, false));
        // Day 5 of month 4 counts as unmarked even though day 5 carries a mark, because the marks
        // hold only a day number and are matched against the loaded month alone.
        assertEquals(CalendarCard.State.CURRENT_MONTH_DAY, past.DateHasEmergency(2019, 4, 5, false));
        CalendarCard future = card("2099", "3", marks);
        // The same marks in a month still ahead give EMG_1 and EMG_2 instead, and an unmarked day
        // asked with true gives UNREACH_DAY.
        assertEquals(CalendarCard.State.EMG_1, future.DateHasEmergency(2099, 3, 5, false));
        assertEquals(CalendarCard.State.EMG_2, future.DateHasEmergency(2099, 3, 6, false));
        assertEquals(CalendarCard.State.UNREACH_DAY, future.DateHasEmergency(2099, 3, 7, true));
    }
}
