/*
 * Converts between the app's date strings and Date values, and does calendar arithmetic for day,
 * week and month ranges. String parsing goes through either getDate, which tries several patterns
 * strictly and needs the whole string to match, or the private parse helper, which is lenient and
 * returns null on failure. Most string-to-string methods return their input unchanged when it
 * cannot be parsed. Formatting builds a new SimpleDateFormat on each call, while the public
 * FORMATOR_* fields are shared instances. Calendar methods use the device's default time zone and
 * build on startOfDay, so week and month boundaries come back at local midnight.
 */
package com.dravadex.yunduoketang.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。接口的时间格式为 "yyyy-MM-dd HH:mm:ss"，日期为 "yyyy-MM-dd"，时间为 "HH:mm"
 */
public class DateUtil {
    /**
     * Shared formatter instances. FORMATOR_MONTH_DATE is the default output format of
     * getMonthDateString(String), and the others can be passed to its two-argument overload.
     */
    public static final SimpleDateFormat FORMATOR_HM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat FORMATOR_YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat FORMATOR_MONTH_DATE = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat FORMATOR_MONTH_PUBLIC_DATE = new SimpleDateFormat("MM/dd", Locale.CHINA);
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1: Sunday is 1, so it maps to index 0 ("周日"), and
     * Saturday is 7, so it maps to index 6.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * getDate 依次尝试的格式，包括日期与时间直接拼接的 "yyyy-MM-ddHH:mm"
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-ddHH:mm:ss", "yyyy-MM-ddHH:mm", "yyyy-MM-dd"};

    public static Date getNow() {
        return new Date();
    }

    /**
     * 当前时间按给定格式输出
     */
    public static String getCurrTime(String pattern) {
        // A fresh formatter on each call means the pattern is never kept, and no formatter state
        // is shared between callers.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(getNow());
    }

    /**
     * 解析日期时间字符串，无法解析时返回 null
     */
    public static Date getDate(String time) {
        if (CheckUtil.isEmpty(time)) {
            return null;
        }
        // The patterns are tried in order, longest first. A string of the form "yyyy-MM-dd HH:mm"
        // fails the first pattern, because ":ss" is missing, and matches the second. A bare
        // "yyyy-MM-dd" is only accepted by the last pattern.
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(time, position);
            // parse(String, ParsePosition) may stop early without failing. Comparing the end index
            // with the length rejects trailing text, so "yyyy-MM-dd HH:mm" cannot be matched by
            // the date-only pattern.
            if (date != null && position.getIndex() == time.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * Lenient, and DateFormat.parse(String) does not need to consume the whole input, so trailing
     * text after the pattern is ignored. Empty input or a ParseException gives null.
     */
    private static Date parse(SimpleDateFormat format, String time) {
        if (CheckUtil.isEmpty(time)) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 精确到分钟，无法解析时返回 null
     */
    public static Date getYMDHMFromDate(String time) {
        // Because parse ignores trailing text, the ":ss" part of a full timestamp is dropped and
        // the result is truncated to the minute.
        return parse(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA), time);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 取当天零点，用作按天分组的键，无法解析时返回 null
     */
    public static Date convertYMDHMS2Date(String time) {
        // Only the date part is read, so every timestamp on the same local day maps to the same
        // midnight Date.
        return parse(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA), time);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 取 "HH:mm"，无法解析时原样返回
     */
    public static String getHMFromDateStr(String time) {
        Date date = getYMDHMFromDate(time);
        // Goes through getYMDHMFromDate, so the input needs at least "yyyy-MM-dd HH:mm". A bare
        // date or "HH:mm" alone fails and is returned as given.
        return date == null ? time : new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 到期时间取 "yyyy-MM-dd"，全是数字时按毫秒数处理，无法解析时原样返回
     */
    public static String getYearMonthDay(String time) {
        if (CheckUtil.isEmpty(time)) {
            return "";
        }
        // Eleven or more digits are read as epoch milliseconds. Shorter digit strings go through
        // the lenient date parse instead.
        Date date = time.matches("\\d{11,}") ? new Date(Long.parseLong(time)) : parse(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA), time);
        return date == null ? time : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String getStringYMD(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String getStringYMDfromDate(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
    }

    /**
     * 星期几，例如 "周五"
     */
    public static String getWeekOfYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs 1 to 7, starting from Sunday, so subtracting 1 always gives a valid
        // index into WEEKS.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "yyyy-MM-dd" 转为 "MM月dd日"，无法解析时原样返回
     */
    public static String getMonthDateString(String date) {
        return getMonthDateString(date, FORMATOR_MONTH_DATE);
    }

    public static String getMonthDateString(String date, SimpleDateFormat format) {
        Date parsed = parse(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA), date);
        return parsed == null ? date : format.format(parsed);
    }

    /**
     * 毫秒时间转为 "HH:mm"
     */
    public static String getHourMinute(long timeMillis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * "HH:mm:ss"、"mm:ss" 或秒数转为毫秒，无法解析的部分按 0 计
     */
    public static long getMilliSecondFromHms(String hms) {
        if (CheckUtil.isEmpty(hms)) {
            return 0;
        }
        long seconds = 0;
        // Each colon-separated field shifts the running total by 60, so "01:02:03" gives
        // ((0·60+1)·60+2)·60+3 = 3723 s, or 3723000 ms. "90" gives 90000 ms. "1:x" gives 1·60+0 =
        // 60 s.
        for (String part : hms.trim().split(":")) {
            long value;
            try {
                value = Long.parseLong(part.trim());
            } catch (NumberFormatException e) {
                value = 0;
            }
            seconds = seconds * 60 + value;
        }
        return seconds * 1000;
    }

    public static boolean isSameDay(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Comparing YEAR together with DAY_OF_YEAR separates the same day number in different
        // years. Both calendars use the default time zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMonth(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }

    /**
     * Clears the time fields to give local midnight of the same day. The week and month helpers
     * start from this, so their results carry no time of day.
     */
    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 所在周的周日零点（周日为一周的第一天，与课表的周历一致）
     */
    public static Date getFirstDayOfCurrentWeek(Date date) {
        Calendar calendar = startOfDay(date);
        // Sunday is 1, so a Wednesday (4) gives offset 3 and moves back three days. A Sunday gives
        // 0 and stays put.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        calendar.add(Calendar.DATE, -offset);
        return calendar.getTime();
    }

    /**
     * 所在周的周六零点
     */
    public static Date getEndDayOfCurrentWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getFirstDayOfCurrentWeek(date));
        // Adds six days to the Sunday start, so the result is Saturday at midnight, not the end of
        // Saturday.
        calendar.add(Calendar.DATE, 6);
        return calendar.getTime();
    }

    /**
     * 上个月的第一天零点
     */
    public static Date getPreMonth(Date date) {
        Calendar calendar = startOfDay(date);
        // Moving to the 1st before going back a month means the result is always the first day of
        // the previous month, whatever day the input was.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /**
     * 下个月的最后一天零点
     */
    public static Date getNetMonth(Date date) {
        Calendar calendar = startOfDay(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        // From a day in January this goes to February 1st and then to February's actual last day,
        // 28 or 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }
}
