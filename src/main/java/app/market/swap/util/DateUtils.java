package app.market.swap.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Date helpers of the swap analysis. Days are trading days: weekends and the holidays loaded from
 * the holidays service are skipped. Range strings are yyyy-MM-dd; text shown to the user is
 * dd/MM/yyyy, the date picker's pattern.
 */
public final class DateUtils {

    private static final String RANGE_PATTERN = "yyyy-MM-dd";
    private static final String DISPLAY_PATTERN = "dd/MM/yyyy";

    private static final Set<String> holidays = new HashSet<>();

    private DateUtils() {
    }

    /** Replaces the known holidays (the holidays service answers with a list of dates). */
    public static synchronized void setHolidays(List<?> dates) {
        holidays.clear();
        if (dates == null) {
            return;
        }
        for (Object date : dates) {
            if (date instanceof Date) {
                holidays.add(format((Date) date, RANGE_PATTERN));
            }
        }
    }

    /** A weekend day or a loaded holiday. */
    public static synchronized boolean isHoliday(Date date) {
        if (date == null) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY || holidays.contains(format(date, RANGE_PATTERN));
    }

    /**
     * The period ending at the last trading day on or before the given date: {start, end} as
     * yyyy-MM-dd. DAILY starts at the trading day before the end; the others at the last trading
     * day on or before one week, one month or three months before the end.
     */
    public static String[] getDateRange(PeriodType type, Date date) {
        Calendar end = Calendar.getInstance();
        end.setTime(date);
        toTradingDay(end);

        Calendar start = (Calendar) end.clone();
        switch (type) {
            case DAILY:
                start.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case WEEKLY:
                start.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case MONTHLY:
                start.add(Calendar.MONTH, -1);
                break;
            case THREEMONTHLY:
                start.add(Calendar.MONTH, -3);
                break;
        }
        toTradingDay(start);
        return new String[]{format(start.getTime(), RANGE_PATTERN), format(end.getTime(), RANGE_PATTERN)};
    }

    /** A yyyy-MM-dd day as a Calendar at midnight; null when it does not parse. */
    public static Calendar toCalendar(String day) {
        Date date = parseDate(day, RANGE_PATTERN);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** Null when the text does not match the pattern. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Text in the given pattern rewritten as dd/MM/yyyy; the text itself when it does not parse. */
    public static String convertDate(String text, String pattern) {
        Date date = parseDate(text, pattern);
        return date == null ? text : format(date, DISPLAY_PATTERN);
    }

    private static void toTradingDay(Calendar calendar) {
        // Walks back at most a year, enough for any run of weekends and holidays.
        for (int i = 0; i < 366 && isHoliday(calendar.getTime()); i++) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
