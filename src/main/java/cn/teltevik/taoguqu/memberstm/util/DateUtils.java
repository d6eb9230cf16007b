package cn.teltevik.taoguqu.memberstm.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar values of a moment given in milliseconds, for the sign-in month grid. Weekdays are
 * named 一 (Monday) to 七 (Sunday).
 */
public class DateUtils {
    private static final String[] WEEK = {"七", "一", "二", "三", "四", "五", "六"};

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    /**
     * e.g. "2017年05月"
     */
    public static String getYearAndMonth(long time) {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(calendar(time).getTime());
    }

    /**
     * The weekday of the day, 一 to 七.
     */
    public static String getCurrentDay(long time) {
        return WEEK[calendar(time).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The number of days in the month.
     */
    public static int getCurrentMonthDay(long time) {
        return calendar(time).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The weekday of the first day of the month, 一 to 七.
     */
    public static String getCurrentMonthFirstDay(long time) {
        Calendar c = calendar(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The day of the month, 1 to 31.
     */
    public static int getNowDate(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Midnight at the start of the day, in milliseconds.
     */
    public static long getStartTimeOfDay(long time) {
        Calendar c = calendar(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
