/*
 * Static helpers over two text forms: decimal millisecond stamps, parsed with Long.parseLong, and
 * date strings in the DATE_TIME or DATE pattern. Every method builds a fresh SimpleDateFormat, so
 * calls share no formatter state. GetTimeBySP chains GetCurrentTime, DateStringToStamp and
 * TimeDiscount to turn the saved clock pair into a server-side stamp. Non-numeric stamp text
 * throws NumberFormatException; an unparsable date throws IllegalArgumentException from
 * DateStringToStamp or ParseException from the timeDifference methods.
 */
package com.belneza.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间转换工具
 * Time stamps are epoch milliseconds as decimal text; date strings are "yyyy-MM-dd HH:mm:ss" in
 * the device's time zone. The request time sent to the server is the local clock shifted by the
 * difference between the server time and the local time saved together in "baihui_tempdata".
 */
public class BaihuiTimeChange {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    public BaihuiTimeChange() {
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String GetCurrentTime() {
        return new SimpleDateFormat(DATE_TIME).format(new Date(System.currentTimeMillis()));
    }

    /**
     * 当前日期 "yyyy-MM-dd"
     */
    public static String GetCurrentDay() {
        return new SimpleDateFormat(DATE).format(new Date(System.currentTimeMillis()));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为时间戳(毫秒)
     */
    public static String DateStringToStamp(String s) {
        try {
            // Wrapped as unchecked so callers need not handle ParseException; the pattern has no
            // milliseconds, so the stamp always ends in 000.
            return "" + new SimpleDateFormat(DATE_TIME).parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 时间戳(毫秒)转为 "yyyy-MM-dd HH:mm:ss"
     */
    public static String StampToDateString(String s) {
        return new SimpleDateFormat(DATE_TIME).format(new Date(Long.parseLong(s)));
    }

    /**
     * 按本地与服务器的时差计算服务器当前时间
     *
     * @param currenttime 当前本地时间 "yyyy-MM-dd HH:mm:ss"
     * @param localtime   保存服务器时间时的本地时间戳
     * @param servertime  保存的服务器时间戳
     * @return 服务器当前时间戳
     */
    public static String TimeDiscount(String currenttime, String localtime, String servertime) {
        long current = Long.parseLong(DateStringToStamp(currenttime));
        long local = Long.parseLong(localtime);
        long server = Long.parseLong(servertime);
        // Adds the time elapsed since the pair was saved to the saved server time, e.g. current
        // 1,000,000, local 900,000 and server 950,000 give 1,050,000.
        return "" + (current - local + server);
    }

    /**
     * 由保存的服务器时间和本地时间得到请求时间(服务器当前时间戳)
     */
    public static String GetTimeBySP(Context context) {
        SharedPreferences sp = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String currenttime = GetCurrentTime();
        String stamp = DateStringToStamp(currenttime);
        // With nothing saved both defaults equal the current stamp, so the result is just the
        // local time.
        String servertime = sp.getString("servertime", stamp);
        String localtime = sp.getString("localtime", stamp);
        return TimeDiscount(currenttime, localtime, servertime);
    }

    /**
     * 今天显示 "今天 HH:mm"，昨天显示 "昨天 HH:mm"，其余显示 "yyyy-MM-dd HH:mm"
     */
    public static String formatDateTime_YT(long time) {
        Date date = new Date(time);
        Calendar current = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Truncates today to midnight; yesterday and tomorrow are cloned from it a day apart.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        current.setTime(date);
        String hm = new SimpleDateFormat("HH:mm").format(date);
        // At or after midnight and before tomorrow's midnight counts as today; a later future time
        // falls through to the full date.
        if (!current.before(today)) {
            Calendar tomorrow = (Calendar) today.clone();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            if (current.before(tomorrow)) {
                return "今天 " + hm;
            }
        } else if (!current.before(yesterday)) {
            return "昨天 " + hm;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * 时间戳转为 "yyyy-MM-dd"
     */
    public static String getDay(String stamp) {
        return new SimpleDateFormat(DATE).format(new Date(Long.parseLong(stamp)));
    }

    /**
     * 时间戳所在的月份(1-12)
     */
    public static int getMonth(String stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(stamp));
        // Calendar.MONTH counts from 0, hence the +1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 时间戳是所在月份的第几周
     */
    public static int getWeek(String stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(stamp));
        // The week number follows the default locale's first-day-of-week and minimal-days rules.
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm:ss" 时间的间隔，如 "1天2小时3分钟"
     */
    public static String timeDifference(String begin, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        long diff = format.parse(end).getTime() - format.parse(begin).getTime();
        // Seconds are dropped: 93,780,000 ms is 1563 minutes, which is 1 day, the 123 minutes left
        // give 2 hours, and 1563 % 60 gives 3 minutes, so "1天2小时3分钟".
        long minutes = diff / (60 * 1000);
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        minutes = minutes % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        // Hours show whenever days do, even when zero, as in "1天0小时5分钟".
        if (days > 0 || hours > 0) {
            builder.append(hours).append("小时");
        }
        builder.append(minutes).append("分钟");
        return builder.toString();
    }

    /**
     * 两个 "yyyy-MM-dd" 日期相差的天数(end - begin)，大于0表示 begin 在 end 之前
     */
    public static long timeDifference2(String begin, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE);
        long diff = format.parse(end).getTime() - format.parse(begin).getTime();
        // Integer division truncates, e.g. begin three days before end gives 259,200,000 /
        // 86,400,000 = 3.
        return diff / (24 * 60 * 60 * 1000);
    }
}
