/*
 * Converts between millisecond timestamps, date strings and Calendar fields using SimpleDateFormat
 * and Calendar in the device's default time zone and locale. Each method builds its own formatter,
 * so calls share no parser state. Overloads taking a Long return an empty string for null or 0.
 * The String overloads with a format also treat empty input and the text "null" as missing.
 * getDate(String) does no such check.
 */
package com.veltelio.company.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Decreption utils
 */
@SuppressLint("SimpleDateFormat")
public class DateHelper {
    /**
     * 时间戳转换成字符窜
     */
    public static String getDate(String times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Long.parseLong throws NumberFormatException for null, empty or non-numeric input; the
        // value is milliseconds since the epoch.
        return sdf.format(new Date(Long.parseLong(times)));
    }

    public static String getDate(Long times) {
        if (times == null || times == 0)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // DateFormat.format accepts a Number and treats it as milliseconds, so the Long is passed
        // straight through.
        return sdf.format(times);
    }

    /**
     * 时间戳转换成字符窜
     */
    public static String getDate(String times, String format) {
        if (times == null || times.equals("") || times.equals("null"))
            return "";
        // An absent pattern falls back to minute precision.
        if (format == null || format.isEmpty())
            format = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.parseLong(times)));
    }



    public static String getDate(Long times, String format) {
        if (times == null || times == 0)
            return "";
        if (format == null || format.isEmpty())
            format = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(times);
    }

    /**
     * 字符串转换成Date
     *
     * @param dateValue
     * @param format
     * @return
     * @throws ParseException
     */
    public static Date parse(String dateValue, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat();
        // applyPattern throws IllegalArgumentException for an invalid pattern; parse throws
        // ParseException when no date can be read from the start of dateValue.
        sdf.applyPattern(format);
        return sdf.parse(dateValue);
    }


    /**
     * 时间转换成 时间戳
     *
     * @param date_str
     * @param format   如：yyyy-MM-dd HH:mm:ss
     * @return
     */

    public static String date2TimeStamp(String date_str, String format) {
        String res = "";
        try {
            Date req = parse(date_str, format);
            long time = req.getTime();
            // Milliseconds, not seconds; any failure leaves the result as an empty string.
            res = String.valueOf(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /*
     * 将时间戳转换为时间
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.applyPattern(format);
        Calendar cal = Calendar.getInstance();
        // Despite the parameter name, the value is taken as milliseconds: 1000 means one second
        // after the epoch.
        cal.setTimeInMillis(Long.parseLong(seconds));
        return sdf.format(cal.getTime());
    }

    /*
     * 将时间戳转换为时间
     */
    public static String timeStamp2Date(Long seconds, String format) {
        if (seconds == null || seconds == 0) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.applyPattern(format);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(seconds);
        return sdf.format(cal.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public static String StringToDate(String dateStr, String formatStr) {

        DateFormat sdf = new SimpleDateFormat(formatStr);

        Date date = null;

        try {

            date = sdf.parse(dateStr);

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // Formatting the parsed date with the same pattern normalizes the text: with pattern M-d,
        // input 03-05 becomes 3-5.
        String str = sdf.format(date);
        return str;
    }

    public static int getYear(Long datetime) {
        Calendar cal = Calendar.getInstance();
        // datetime must be non-null, since it is unboxed here; the same holds for getMonth and
        // getDay.
        cal.setTimeInMillis(datetime);
        return cal.get(Calendar.YEAR);
    }

    public static int getMonth(Long datetime) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(datetime);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Long datetime) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(datetime);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static String getMonthAndDay(Long datetime) {
        if (datetime == null || datetime == 0)
            return "";
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(datetime);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // No zero padding: the third month's fifth day gives 3-5.
        return month + "-" + day;
    }
    /**
     * 获得当前时间
     *
     * @return 精确到分
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }
    /**
     * 日期加法
     *
     * @param date
     * @param day
     * @return
     */
    public static Long add(Long date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.DATE, day);
        // A negative day moves backward; Calendar rolls over month and year ends, so adding 1 on a
        // month's last day gives the first of the next.
        return calendar.getTime().getTime();
    }

    /**
     * 日期加法
     *
     * @param date
     * @param day
     * @return
     */
    public static String add(String date, int day, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            // On a parse failure the calendar keeps the current time, so the result is today
            // shifted by day, in the given pattern.
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, day);
        return sdf.format(calendar.getTime());
    }
}
