/*
 * Converts between date strings and times. The from* methods parse yyyy-MM-dd, yyyy-MM-dd HH:mm or
 * HH:mm text into a Calendar, and the get* methods format epoch milliseconds back into those
 * patterns in the default time zone. Parsing never throws; it falls back to the current time
 * instead.
 */
package com.cyrovio.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
  private static final SimpleDateFormat YEAR_MONTH_FORMAT = new SimpleDateFormat("yyyy-MM");
  private static final SimpleDateFormat YEAR_MONTH_DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
  private static final SimpleDateFormat YMD_HM_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  private static final SimpleDateFormat HM_FORMAT = new SimpleDateFormat("HH:mm");

  public static Calendar fromYmd(String date) {
    Calendar calendar = Calendar.getInstance();
    // If the text is null, empty or unparsable, the returned calendar is still set to the current
    // moment, so a bad string cannot be told apart from now.
    if (!TextUtils.isEmpty(date)) {
      try {
        calendar.setTime(YEAR_MONTH_DAY_FORMAT.parse(date));
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return calendar;
  }

  public static Calendar fromYmdHm(String date) {
    Calendar calendar = Calendar.getInstance();
    if (!TextUtils.isEmpty(date)) {
      try {
        calendar.setTime(YMD_HM_FORMAT.parse(date));
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return calendar;
  }

  public static Calendar fromHm(String date) {
    Calendar calendar = Calendar.getInstance();
    if (!TextUtils.isEmpty(date)) {
      try {
        // Only hour and minute are parsed, so the date fields take the parser's defaults rather
        // than today's date: "09:15" yields 9:15 on the format's base day.
        calendar.setTime(HM_FORMAT.parse(date));
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return calendar;
  }

  public static String getYm(long time) {
    return YEAR_MONTH_FORMAT.format(new Date(time));
  }

  public static String getYmd(long time) {
    return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
  }

  public static String getHm(long time) {
    return new SimpleDateFormat("HH:mm").format(new Date(time));
  }

  public static String getYmdhm(long time) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
  }
}
