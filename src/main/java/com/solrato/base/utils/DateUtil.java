/*
 * Turns epoch milliseconds, Date objects and date strings into display text, turns text back into
 * Date or millisecond values, and does a few calendar calculations. Most Long and String overloads
 * convert through the private getDate helpers and then reach format(Date, String), which builds a
 * new SimpleDateFormat per call and returns "" for a null Date, so an unparseable string yields ""
 * rather than an exception. Each parsing method builds its own SimpleDateFormat with a fixed
 * pattern. Formatting, parsing and Calendar work use the default time zone, and several results
 * depend on the current clock.
 */
package com.solrato.base.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期時間-工具類
 */

public class DateUtil {
    public static SimpleDateFormat YMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static SimpleDateFormat HM = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static SimpleDateFormat MDHMS = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat MDHM = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static SimpleDateFormat YMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * Patterns for format(Date, String); the YMD names mean eight digits with no separators, while
     * FORMAT_PATTERN_YMD_SHOW is the dashed form.
     */
    public static final String FORMAT_PATTERN_HMS = "HH:mm:ss";
    public static final String FORMAT_PATTERN_HM = "HH:mm";
    public static final String FORMAT_PATTERN_MD = "MM-dd";
    public static final String FORMAT_PATTERN_MD_HM = "MM-dd HH:mm";
    public static final String FORMAT_PATTERN_MD_HMS = "MM-dd HH:mm:ss";
    public static final String FORMAT_PATTERN_YMD = "yyyyMMdd";
    public static final String FORMAT_PATTERN_YMDHM = "yyyyMMddHHmm";
    public static final String FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_PATTERN_YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_PATTERN_YMD_SHOW = "yyyy-MM-dd";
    // 24*60*60*1000
    public static final long ONE_DAY = 86400000;
    // 60*1000
    public static final long ONE_MIN = 60000;


    /**
     * 格式化時間 HH:mm:ss
     *
     * @param date
     * @return String
     */
    public static String formatHMS(Long date) {
        // The Long is unboxed to reach getDate(long), so a null argument throws
        // NullPointerException instead of giving "".
        return formatHMS(getDate(date));
    }

    /**
     * 格式化時間 HH:mm:ss
     *
     * @param date
     * @return String
     */
    public static String formatHMS(String date) {
        // getDate(String) returns null for text it can't parse, and format turns that null into
        // "".
        return formatHMS(getDate(date));
    }

    /**
     * 格式化時間 HH:mm:ss
     *
     * @param date
     * @return String
     */
    public static String formatHMS(Date date) {
        return format(date, FORMAT_PATTERN_HMS);
    }

    /**
     * 格式化時間 MM-dd HH:mm:ss
     *
     * @param date
     * @return String
     */
    public static String formatMDHMS(Date date) {
        return format(date, FORMAT_PATTERN_MD_HMS);
    }


    /**
     * 格式化時間 yyyy-MM-dd HH:mm
     *
     * @param date
     * @return String
     */
    public static String formatYMDHM(Long date) {
        return format(getDate(date), FORMAT_PATTERN_YMD_HM);
    }

    /**
     * 格式化時間 yyyy-MM-dd
     *
     * @param date
     * @return String
     */
    public static String formatYMD(long date) {
        // Takes a primitive long and uses the dashed yyyy-MM-dd pattern, while formatYMD(Long) and
        // formatYMD(Date) give eight undashed digits; which one runs depends on the argument's
        // static type, such as a long variable versus a Long field.
        return format(getDate(date), FORMAT_PATTERN_YMD_SHOW);
    }

    /**
     * 格式化時間 HH:mm
     *
     * @param date
     * @return String
     */
    public static String formatHM(Long date) {
        return formatHM(getDate(date));
    }

    /**
     * 格式化時間 HH:mm
     *
     * @param date
     * @return String
     */
    public static String formatHM(String date) {
        return formatHM(getDate(date));
    }

    /**
     * 格式化時間 HH:mm
     *
     * @param date
     * @return String
     */
    public static String formatHM(Date date) {
        return format(date, FORMAT_PATTERN_HM);
    }

    /**
     * 格式化時間yyyyMMdd
     *
     * @param date
     * @return String
     */
    public static String formatYMD(Long date) {
        return formatYMD(getDate(date));
    }

    /**
     * 格式化時間yyyyMMdd
     *
     * @param date
     * @return
     */
    public static String formatYMD(String date) {
        return formatYMD(getDate(date));
    }

    /**
     * 格式化時間yyyyMMdd
     *
     * @param date
     * @return String
     */
    public static String formatYMD(Date date) {
        return format(date, FORMAT_PATTERN_YMD);
    }

    /**
     * 格式化時間 MM-dd
     *
     * @param date
     * @return String
     */
    public static String formatMD(Long date) {
        return formatMD(getDate(date));
    }

    /**
     * 格式化時間 MM-dd
     *
     * @param date
     * @return String
     */
    public static String formatMD(String date) {
        return formatMD(getDate(date));
    }

    /**
     * 格式化時間 MM-dd
     *
     * @param date
     * @return String
     */
    public static String formatMD(Date date) {
        return format(date, FORMAT_PATTERN_MD);
    }

    /**
     * 獲取到當天的00:00:00
     *
     * @param date
     * @return String
     */
    public static String getWeeHours(Long date) {
        return getWeeHours(getDate(date));
    }

    /**
     * 獲取到當天的00:00:00
     *
     * @param date
     * @return String
     */
    public static String getWeeHours(String date) {
        return getWeeHours(getDate(date));
    }

    /**
     * 獲取到當天的000000
     *
     * @param date
     * @return
     */
    public static String getWeeHours(Date date) {
        if (date == null)
            return "";
        // formatYMD(Date) gives the undashed form, so the result is eight digits, a space and
        // 00:00:00; getMidNight builds the same shape ending in 23:59:59.
        return formatYMD(date) + " 00:00:00";
    }

    /**
     * 獲取到當天的235959
     *
     * @param date
     * @return String
     */
    public static String getMidNight(Long date) {
        return getMidNight(getDate(date));
    }

    /**
     * 獲取到當天的235959
     *
     * @param date
     * @return String
     */
    public static String getMidNight(String date) {
        return getMidNight(getDate(date));
    }

    /**
     * 獲取到當天的235959
     *
     * @param date
     * @return
     */
    public static String getMidNight(Date date) {
        if (date == null)
            return "";
        return formatYMD(date) + " 23:59:59";
    }

    /**
     * 格式化時間yyyyMMdd
     *
     * @param date
     * @return
     */
    public static String formatDate(Long date) {
        return formatDate(getDate(date));
    }

    /**
     * 格式化時間yyyyMMdd
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        return format(date, FORMAT_PATTERN_YMD);
    }


    /**
     * @param time
     * @param parttern
     * @return String
     */
    public static String formatDateLong(long time, String parttern) {
        return format(getDate(time), parttern);
    }


    /**
     * @param parttern
     * @return String
     */
    public static String format(Date date, String parttern) {
        if (null == date)
            return "";

        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException; the default locale applies.
        SimpleDateFormat dateFormat = new SimpleDateFormat(parttern);
        return dateFormat.format(date);
    }

    /**
     * @param time
     * @param parttern
     * @return String
     */
    public static String format(long time, String parttern) {
        return format(getDate(time), parttern);
    }

    /**
     * 基於時間字符串獲取Data
     *
     * @param time
     * @return
     */
    private static Date getDate(String time) {
        try {
            // Uses the deprecated Date(String) parsing rules, not any pattern in this class. Any
            // exception, including one for null or unrecognized text, becomes a null return, which
            // callers turn into "" or 0.
            @SuppressWarnings("deprecation")
            Date date = new Date(time);
            return date;
        } catch (Exception e) {
            return null;
        }
    }

    /*** 功能說明：基於時間Long值獲取Data */
    private static Date getDate(long time) {
        try {
            return new Date(time);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 將短時間格式字符串轉換為時間 yyyy-MM-dd
     *
     * @param strDate
     * @return Date
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // The ParsePosition form returns null instead of throwing when the start of the text can't
        // be parsed, and it ignores anything after the date. The formatter is lenient, so month 13
        // rolls over into January of the next year.
        return formatter.parse(strDate, pos);
    }

    /**
     * 功能說明：基於時間，獲取與當前時間差值
     */
    public static int differentToday(Date date) {
        // Integer division truncates toward zero and counts whole 24-hour spans, not calendar
        // days: 36 hours ahead gives 1, 36 hours behind gives -1, and anything within 24 hours in
        // either direction gives 0.
        return (int) ((date.getTime() - System.currentTimeMillis()) / ONE_DAY);
    }

    public static Long formatUTC(String date) {
        return formatUTC(getDate(date));
    }

    /**
     * 功能說明：獲取格式化時間
     *
     * @param date
     * @param format
     * @return
     */
    public static Long formatUTC(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Long second = 0L;
        Date date1 = null;
        try {
            // On a ParseException the stack trace is printed and 0 is returned, the same value the
            // epoch instant itself gives.
            date1 = sdf.parse(date);
            second = date1.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return second;
    }

    /**
     * 獲取格式化時間
     *
     * @param date
     * @return
     */
    public static Long formatUTC(Date date) {
        if (date == null)
            return 0L;
        return date.getTime();
    }

    public static String getMonthByDate(String strTime) {
        // Expects yyyy-MM-dd HH:mm:ss text; anything stringConcertDate2 can't parse gives "".
        Date newTime = stringConcertDate2(strTime);
        String strMonth = "";

        if (newTime == null) {
            return "";
        }

        Date currentDtTm = new Date();
        // getYear() counts years since 1900 and getMonth() is 0-based; both are compared with the
        // current clock.
        if (newTime.getYear() == currentDtTm.getYear() && newTime.getMonth() == currentDtTm.getMonth()) {
            strMonth = "本月";
        } else {
            String strFullYear = "";
            if (newTime.getYear() != currentDtTm.getYear()) {
                // The int sum runs before the concatenation because + groups left to right, so the
                // full year is restored before 年 is appended; the prefix appears only when the
                // year differs from the current one.
                strFullYear = newTime.getYear() + 1900 + "年";
            }

            // getMonth() is 0..11, so iMonth is 1..12 and one case always matches.
            int iMonth = newTime.getMonth() + 1;
            String strPublishMonth = "";
            switch (iMonth) {
                case 1:
                    strPublishMonth = "一月";
                    break;
                case 2:
                    strPublishMonth = "二月";
                    break;
                case 3:
                    strPublishMonth = "三月";
                    break;
                case 4:
                    strPublishMonth = "四月";
                    break;
                case 5:
                    strPublishMonth = "五月";
                    break;
                case 6:
                    strPublishMonth = "六月";
                    break;
                case 7:
                    strPublishMonth = "七月";
                    break;
                case 8:
                    strPublishMonth = "八月";
                    break;
                case 9:
                    strPublishMonth = "九月";
                    break;
                case 10:
                    strPublishMonth = "十月";
                    break;
                case 11:
                    strPublishMonth = "十一月";
                    break;
                case 12:
                    strPublishMonth = "十二月";
                    break;
            }

            strMonth = strFullYear + strPublishMonth;
        }

        return strMonth;
    }

    public static String timeConvertMD(String time) {
        Date newTime = stringConcertDate2(time);
        if (newTime != null) {
            // The month is shifted to 1-based and nothing is zero-padded, e.g. getMonth() 2 and
            // getDate() 5 give 3-5.
            return newTime.getMonth() + 1 + "-" + newTime.getDate();
        }
        return "";
    }

    /**
     * 將String Date 獲得當前日期是星期幾
     *
     * @param time
     * @return
     */
    public static String timeConvertWeek(String time) {

        Date newTime = stringConcertDate2(time);
        if (newTime == null) {
            return "";
        }

        String strWeek = DateUtil.getWeekByDate(newTime);
        // The day name comes from the default locale. Only a three-character name such as 星期三
        // passes, and its last character builds 周三; longer names, such as the English ones, give
        // "".
        if (strWeek == null || strWeek.length() != 3) {
            return "";
        }

        return "周" + strWeek.substring(2, 3);
    }

    /**
     * String Date 轉成 Date
     *
     * @param date
     * @return
     */
    private static Date stringConcertDate(String date) {
        DateFormat fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date d;
        try {
            // parse reads from the start of the text and ignores trailing characters; on failure
            // it prints the stack trace and returns null. stringConcertDate2 works the same way
            // with dashes.
            d = fmt.parse(date);
        } catch (ParseException e) {
            d = null;
            e.printStackTrace();
        }
        return d;
    }

    /**
     * String Date 轉成 Date
     *
     * @param date
     * @return
     */
    public static Date stringConcertDate2(String date) {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = fmt.parse(date);
        } catch (ParseException e) {
            d = null;
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 將Date應換成String 星期幾
     *
     * @param dt
     * @return
     */
    private static String getWeekByDate(Date dt) {
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
        return formatter.format(dt);
    }

    public static String formatDate_ugly(Date paramDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // Gives fourteen digits with no separators; unlike format(Date, String), this method has
        // no null check.
        return formatter.format(paramDate);
    }

    /**
     * 判斷是否為閏年
     *
     * @param year
     * @return
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 1900 is divisible by 100 but not by 400, so false; 2000 is divisible by
        // 400, so true; a year divisible by 4 but not by 100 is true.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * 比較是否比現在時間大
     *
     * @param time
     * @return
     */
    public static boolean compareToCurrentTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        boolean result = false;
        try {
            // The pattern has no seconds, so they parse as zero. The result is true only when that
            // minute lies strictly after now, and any exception gives false.
            date = formatter.parse(time);

            if (date.getTime() > System.currentTimeMillis())
                result = true;

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取月开始日期
     *
     * @param year
     * @param month
     * @return
     */
    public static Date getBeginDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // month is a Calendar index (0 = January). Stepping back one day from the 1st crosses into
        // the previous month, or the previous year when month is 0, and the next line moves to the
        // 1st. The result is the first day of the month before month: month 3 gives 1 March at
        // 00:00:00, which is the start of the month when a 1-based month is passed. Milliseconds
        // are not set and keep the current clock's value.
        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /**
     * 获取月结束日期
     *
     * @param year
     * @param month
     * @return
     */
    public static Date getEndDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // Going back one day from the 1st lands on the previous month's last day at 23:59:59, 28
        // to 31 depending on the month and leap year; month 3 gives 31 March. The Date is taken
        // before cal moves again, so the later change doesn't affect it.
        cal.add(Calendar.DATE, -1);
        Date date = cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return date;
    }

    public static Date getSomeDateAgoDate(int dayWithAgo) {
        Calendar cal = Calendar.getInstance();
        // A day-of-month below 1 relies on Calendar's lenient rollover: on the 3rd with dayWithAgo
        // 5 the field becomes -2, which resolves to the 29th of a 31-day previous month. The time
        // of day is kept, and a negative argument moves forward.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - dayWithAgo);
        return cal.getTime();
    }

    public static boolean isSameDay(long currentTime, long lastTime) {
        Calendar currentCal = Calendar.getInstance();
        Calendar lastCal = Calendar.getInstance();
        currentCal.setTimeInMillis(currentTime);
        lastCal.setTimeInMillis(lastTime);

        // Compares calendar days in the default time zone: 23:59 and 00:01 of the next day give
        // false, although they are two minutes apart.
        if ((currentCal.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR))
                && (currentCal.get(Calendar.DAY_OF_YEAR) == lastCal.get(Calendar.DAY_OF_YEAR))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断时间是否在区间内，格式为HH:mm。 <br/>
     *
     * @param date
     * @param start
     * @param end
     */
    public static boolean isBelongTime(Date date, String start, String end) {

        SimpleDateFormat dt = new SimpleDateFormat("HH:mm");
        // 时间上下限控制
        Date now = null, beginTime = null, endTime = null;
        try {
            // 判断时间区间
            now = dt.parse(dt.format(date));
            beginTime = dt.parse(start);
            endTime = dt.parse(end);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // belongCalendar uses strict after and before, so a time equal to either bound is outside,
        // and a range whose end is earlier than its start, such as 22:00 to 06:00, contains no
        // time.
        return belongCalendar(now, beginTime, endTime);
    }

    /**
     * @param now
     * @param beginTime
     * @param endTime
     * @return
     * @Description: 判断当前时间是否在时间区间内
     */
    @SuppressWarnings("deprecation")
    public static boolean belongCalendar(Date now, Date beginTime, Date endTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(now);
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        return date.after(begin) && date.before(end);
    }

    public static long getYesterday() {
        Calendar mycal = Calendar.getInstance();
        Date now = mycal.getTime();
        // Exactly 24 hours in milliseconds, which is not the same clock time on the previous day
        // across a daylight-saving change.
        return now.getTime() - ONE_DAY;
    }

    /**
     * 當前時間加N天，
     *
     * @param day
     * @return
     */
    public static long getDay2Current(int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(calendar.getTime());
        calendar.add(Calendar.DATE, day);
        return calendar.getTime().getTime();
    }
}
