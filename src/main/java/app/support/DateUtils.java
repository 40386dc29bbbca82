/*
 * Date helpers that compare two dates at the precision of a pattern, format and parse with a
 * Turkish locale, and test whether one date is strictly later. Each call builds its own
 * SimpleDateFormat.
 */
package app.support;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats both dates with the pattern and parses them back, which drops any field the pattern
     * leaves out. With "yyyy-MM-dd", 10:00 and 18:00 on the same day compare as 0. Returns 1, 0 or
     * -1, and also -1 when either date is null.
     */
    public static int compareDates(Date issueDate, Date serviceDate, String formatString) {
        if (issueDate == null || serviceDate == null) return -1;
        SimpleDateFormat simpleFormat = new SimpleDateFormat(formatString);
        String resultIssueDate = simpleFormat.format(issueDate);
        String resultServiceDate = simpleFormat.format(serviceDate);
        try {
            issueDate = simpleFormat.parse(resultIssueDate);
            serviceDate = simpleFormat.parse(resultServiceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int result = issueDate.compareTo(serviceDate);
        if (result > 0) {
            return 1;
        } else if (result == 0) {
            return 0;
        }
        return -1;
    }

    public static String formatDate(String format, Date date) {
        return new SimpleDateFormat(format, new Locale("tr","TR")).format(date);
    }

    /**
     * True only when to is strictly later than from; equal dates, or any exception such as a null
     * argument, give false.
     */
    public static boolean isAfter(Date from, Date to) {
        boolean result = false;
        try {
            int compareTo = to.compareTo(from);
            if (compareTo > 0)
                result = true;
        }catch (Exception e){}
        return result;
    }

    public static Date parseDate(String format, String date){
        DateFormat dateFormat = new SimpleDateFormat(format, new Locale("tr","TR"));
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            // Text that cannot be parsed becomes an unchecked exception naming the input.
            throw new RuntimeException("date format hatalı -> "+date);
        }
    }
}
