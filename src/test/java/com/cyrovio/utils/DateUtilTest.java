package com.cyrovio.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Date text of the to-do and form screens: reminder times parse to the right instant, and the day
 * and month keys that group to-dos are built from an instant in the same form the calendar asks
 * them in.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void parsesDayAndMinuteText() {
        Calendar day = DateUtil.fromYmd("2019-03-05");
        assertEquals(2019, day.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, day.get(Calendar.MONTH));
        assertEquals(5, day.get(Calendar.DAY_OF_MONTH));
        Calendar remind = DateUtil.fromYmdHm("2019-03-05 14:30");
        assertEquals(14, remind.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, remind.get(Calendar.MINUTE));
        assertEquals(14, DateUtil.fromHm("14:30").get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void badTextFallsBackToNow() {
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(DateUtil.fromYmd("").getTimeInMillis() - now) < 5000);
        assertTrue(Math.abs(DateUtil.fromYmdHm("soon").getTimeInMillis() - now) < 5000);
    }

    @Test
    public void keysFormatTheInstant() {
        long time = DateUtil.fromYmdHm("2019-12-31 23:59").getTimeInMillis();
        assertEquals("2019-12", DateUtil.getYm(time));
        assertEquals("2019-12-31", DateUtil.getYmd(time));
        assertEquals("23:59", DateUtil.getHm(time));
        assertEquals("2019-12-31 23:59", DateUtil.getYmdhm(time));
    }
}
