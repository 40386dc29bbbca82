package app.market.swap.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates of the swap analysis. Ranges are "yyyy-MM-dd" strings; the date pickers show
 * "dd/MM/yyyy". A trading day is a weekday that is not in the holiday list loaded from the
 * holidays service.
 */
public final class DateUtils {
    private static final String RANGE_PATTERN = "yyyy-MM-dd";
    private static final String PICKER_PATTERN = "dd/MM/yyyy";
    private static List<Date> holidays = new ArrayList<>();

    public static void setHolidays(ArrayList<Date> list) {
        holidays = list != null ? list : new ArrayList<>();
    }

    public static boolean isHoliday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) return true;
        String key = format(date, RANGE_PATTERN);
        for (Date h : holidays) {
            if (key.equals(format(h, RANGE_PATTERN))) return true;
        }
        return false;
    }

    public static boolean isInvalidDate(Date date) {
        return date == null || isHoliday(date);
    }

    /**
     * {start, end}: end is the last trading day up to the given date, start the last trading day
     * up to one period before it.
     */
    public static String[] getPeriodRange(PeriodType type, Date date) {
        Calendar end = Calendar.getInstance();
        end.setTime(date);
        toTradingDay(end);
        Calendar start = (Calendar) end.clone();
        switch (type) {
            case DAILY:
                start.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case WEEKLY:
                start.add(Calendar.WEEK_OF_YEAR, -1);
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

    public static String[] getDateRange(PeriodType type, Date date) {
        return getPeriodRange(type, date);
    }

    public static Calendar toCalendar(String date) {
        Calendar c = Calendar.getInstance();
        c.setTime(parseDate(date, RANGE_PATTERN));
        return c;
    }

    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Reads a date written in the given pattern and writes it the way the date pickers show it.
     */
    public static String convertDate(String date, String pattern) {
        Date parsed = parseDate(date, pattern);
        return parsed == null ? date : format(parsed, PICKER_PATTERN);
    }

    public static String parseDateWithFormat(String date, String pattern) {
        return convertDate(date, pattern);
    }

    private static void toTradingDay(Calendar c) {
        while (isHoliday(c.getTime())) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
