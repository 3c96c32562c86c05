/* Stand-in for the unserved library utilcode (com.blankj:utilcode): date/time parsing, formatting and spans ("yyyy-MM-dd HH:mm:ss" by default). */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] CHINESE_WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    /** 解析失败返回 -1 */
    public static long string2Millis(String time) {
        return string2Millis(time, defaultFormat());
    }

    public static long string2Millis(String time, String pattern) {
        return string2Millis(time, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static long string2Millis(String time, DateFormat format) {
        Date date = string2Date(time, format);
        return date == null ? -1 : date.getTime();
    }

    public static Date string2Date(String time) {
        return string2Date(time, defaultFormat());
    }

    private static Date string2Date(String time, DateFormat format) {
        if (time == null) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String millis2String(long millis, String pattern) {
        return millis2String(millis, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String date2String(Date date) {
        return date2String(date, defaultFormat());
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return getNowString(defaultFormat());
    }

    public static String getNowString(DateFormat format) {
        return millis2String(getNowMills(), format);
    }

    /** 返回 time1 - time2，按 unit（TimeConstants）折算 */
    public static long getTimeSpan(String time1, String time2, int unit) {
        return getTimeSpan(time1, time2, defaultFormat(), unit);
    }

    public static long getTimeSpan(String time1, String time2, DateFormat format, int unit) {
        return (string2Millis(time1, format) - string2Millis(time2, format)) / unit;
    }

    /** 返回 time - 现在，按 unit 折算 */
    public static long getTimeSpanByNow(String time, int unit) {
        return (string2Millis(time) - getNowMills()) / unit;
    }

    /** 现在起 timeSpan 个 unit 之后（负数为之前）的时刻 */
    public static Date getDateByNow(long timeSpan, int unit) {
        return new Date(getNowMills() + timeSpan * unit);
    }

    public static boolean isToday(String time) {
        long millis = string2Millis(time);
        return millis != -1 && isToday(millis);
    }

    public static boolean isToday(long millis) {
        return dayDiff(getNowMills(), millis) == 0;
    }

    /** t 是否在 now 的后一天（明天） */
    public static boolean isYesToday(long now, long t) {
        return dayDiff(now, t) == 1;
    }

    public static String getChineseWeek(String time) {
        Date date = string2Date(time);
        return date == null ? "" : getChineseWeek(date.getTime());
    }

    public static String getChineseWeek(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return CHINESE_WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 评价时间：刚刚 / N分钟前 / N小时前 / N天前 / 日期；无效时间返回空串 */
    public static String getEvaluateTimeSpanByNow(long millis) {
        if (millis < 0) {
            return "";
        }
        long span = getNowMills() - millis;
        if (span < MINUTE) {
            return "刚刚";
        } else if (span < HOUR) {
            return span / MINUTE + "分钟前";
        } else if (span < DAY) {
            return span / HOUR + "小时前";
        } else if (span < 30 * DAY) {
            return span / DAY + "天前";
        }
        return millis2String(millis, "yyyy-MM-dd");
    }

    /** 两个时刻所在日历日之差（t 的日期减 base 的日期） */
    private static long dayDiff(long base, long t) {
        return Math.round((startOfDay(t) - startOfDay(base)) / (double) DAY);
    }

    private static long startOfDay(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
