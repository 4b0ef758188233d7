package com.belneza.tools;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The time rules the legacy requests and screens rest on: stamps and "yyyy-MM-dd HH:mm:ss" text
 * convert both ways, the request time is the local clock shifted by the saved server/local
 * difference, and the list/detail screens show relative days and durations.
 */
@RunWith(RobolectricTestRunner.class)
public class BaihuiTimeChangeTest {

    @Test
    public void stampAndDateTextConvertBothWays() {
        String text = "2019-03-05 08:09:10";
        String stamp = BaihuiTimeChange.DateStringToStamp(text);
        assertEquals(text, BaihuiTimeChange.StampToDateString(stamp));
        assertEquals("2019-03-05", BaihuiTimeChange.getDay(stamp));
        assertEquals(3, BaihuiTimeChange.getMonth(stamp));
    }

    @Test
    public void requestTimeIsLocalClockShiftedBySavedServerDifference() {
        String now = "2019-03-05 08:10:00";
        long local = Long.parseLong(BaihuiTimeChange.DateStringToStamp("2019-03-05 08:00:00"));
        long server = local + 3600_000L;
        // ten minutes after saving, the server is at its saved time plus ten minutes
        assertEquals("" + (server + 600_000L),
                BaihuiTimeChange.TimeDiscount(now, "" + local, "" + server));

        Context context = RuntimeEnvironment.getApplication();
        long localNow = System.currentTimeMillis();
        context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).edit()
                .putString("localtime", "" + localNow)
                .putString("servertime", "" + (localNow + 3600_000L)).commit();
        long sent = Long.parseLong(BaihuiTimeChange.GetTimeBySP(context));
        assertTrue("request time " + sent, Math.abs(sent - (localNow + 3600_000L)) < 5_000L);
    }

    @Test
    public void refreshTimeNamesTodayAndYesterday() {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 9);
        time.set(Calendar.MINUTE, 5);
        assertEquals("今天 09:05", BaihuiTimeChange.formatDateTime_YT(time.getTimeInMillis()));
        time.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("昨天 09:05", BaihuiTimeChange.formatDateTime_YT(time.getTimeInMillis()));
        time.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(time.getTime()) + " 09:05",
                BaihuiTimeChange.formatDateTime_YT(time.getTimeInMillis()));
    }

    @Test
    public void durationsAndDayDifferences() throws Exception {
        assertEquals("1天2小时30分钟",
                BaihuiTimeChange.timeDifference("2019-01-01 08:00:00", "2019-01-02 10:30:59"));
        assertEquals("45分钟", BaihuiTimeChange.timeDifference("2019-01-01 08:00:00", "2019-01-01 08:45:00"));
        // positive when the first day lies before the second (a passed day in the calendar)
        assertEquals(3, BaihuiTimeChange.timeDifference2("2019-02-27", "2019-03-02"));
        assertEquals(-1, BaihuiTimeChange.timeDifference2("2019-03-02", "2019-03-01"));
    }
}
