/*
 * Builds a fixed-length order ID by joining fixed-width pieces: the date and the time of day from
 * parseTimeParts, each in hex; the seconds elapsed since a fixed reference day; several random
 * numbers; and a checksum over everything before it. Each piece is left-padded with zeros and cut
 * to its width by lastDigits. That keeps every field at a fixed size, so the result is 74
 * characters long. The class keeps no state. Every call reads the clock and Math.random afresh, so
 * two calls with the same text give different IDs.
 */
package app.request.ids;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OrderIdGenerator {


    public static String generate(String timeText) {
        long[] timestampAndOthers = parseTimeParts(timeText);
        long datePart = timestampAndOthers[0];
        long timePart = timestampAndOthers[1];
        // Ten leading zeros followed by at least one hex digit are always longer than ten
        // characters, so lastDigits leaves exactly 10 hex digits.
        String first32BitTimestamp = "0000000000" + Long.toHexString(datePart);
        first32BitTimestamp = lastDigits(first32BitTimestamp, 10);
        // Example: a timePart of 123456789 is hex 75bcd15, which pads and cuts to 00075bcd15.
        String second32BitTimestamp = "0000000000" + Long.toHexString(timePart);
        second32BitTimestamp = lastDigits(second32BitTimestamp, 10);

        StringBuilder sb = new StringBuilder();
        sb.append(first32BitTimestamp);
        sb.append(second32BitTimestamp);

        Date today = new Date();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr"));
        try {
            date = sdf.parse("2013-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar currentDay = Calendar.getInstance();
        Calendar standardDay = Calendar.getInstance();
        currentDay.setTime(today);
        standardDay.setTime(date);
        long milisecondGap = currentDay.getTimeInMillis() - standardDay.getTimeInMillis();

        // Integer division drops the milliseconds. The decimal count is padded to 9 digits, and a
        // longer gap loses its leading digits.
        long secondGap = milisecondGap / 1000;
        String secondGapString = String.valueOf(secondGap);
        secondGapString = "000000000" + secondGapString;
        secondGapString = lastDigits(secondGapString, 9);

        // Math.random() is in [0,1), so this yields 1 to 9999, padded to 4 digits; for example 7
        // becomes 0007.
        int orderNumberIncreaser = (int) (Math.random() * 9999.0D + 1.0D);

        String sOrderNumberincreaser = String.valueOf(orderNumberIncreaser);
        sOrderNumberincreaser = "000000000" + sOrderNumberincreaser;
        sOrderNumberincreaser = lastDigits(sOrderNumberincreaser, 4);
        sb.append(secondGapString);
        sb.append(sOrderNumberincreaser);

        int nonceOffset = (int) (Math.random() * 10000.0D);

        long nonceNumber1 = 1000000;
        long nonceNumber2 = 1000000;

        try {
            nonceNumber1 = (int) (Math.random() * 99999.0D + 1.0D);
            nonceNumber2 = (int) (Math.random() * 99999.0D + 1.0D);

        } catch (Exception e) {

        }

        // Each nonce sum is at most 99999 + 9999 = 109998, which is below hex 20000 and so has at
        // most 5 hex digits. nonceValue1 keeps all of them, and nonceValue2, cut to 6, always
        // starts with 0.
        String nonceValue1 = "0000000000" + Long.toHexString(nonceNumber1 + nonceOffset);
        nonceValue1 = lastDigits(nonceValue1, 5);

        String nonceValue2 = "0000000000" + Long.toHexString(nonceNumber2 + nonceOffset);
        nonceValue2 = lastDigits(nonceValue2, 6);

        sb.append(nonceValue1);
        sb.append(nonceValue2);

        // The 00000 pattern zero-pads nonceOffset (0 to 9999) to 5 digits. Each random double
        // below is rounded to a whole number and padded to 10 digits.
        sb.append(MessageFormat.format("{0,number,00000}", (int) nonceOffset));
        sb.append(MessageFormat.format("{0,number,0000000000}", (double) (Math.random() * 1.0E9D)));
        sb.append(MessageFormat.format("{0,number,0000000000}", (double) (Math.random() * 1.0E9D)));
        // checksum over everything built so far
        String sh = sb.toString();
        // The checksum covers the first 69 characters, encoded by getBytes() in the platform
        // default charset, and only its last 5 hex digits are kept.
        String checkSum = "0000000000" + Long.toHexString(Checksum.compute(sh.getBytes()));
        checkSum = lastDigits(checkSum, 5);
        sb.append(checkSum);
        return sb.toString();
    }

    // an empty string takes the current time, otherwise the date and time are read from fixed positions
    private static long[] parseTimeParts(String s) {
        long datePart, timePart;
        // A null timeText throws NullPointerException here, before either branch runs.
        if (s.equals("")) {
            Calendar cal = Calendar.getInstance();
            // Fields are packed decimally as year*10000 + month*100 + day, with the 1-based month and
            // the 24-hour clock that the text path below reads.
            datePart = cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
            // Hour, minute and second each take their own decimal digit pair, so 12:34:56.789
            // packs to 123456789.
            timePart = cal.get(Calendar.HOUR_OF_DAY) * 10000000 + cal.get(Calendar.MINUTE) * 100000 + cal.get(Calendar.SECOND) * 1000 + cal.get(Calendar.MILLISECOND);
        } else {
            // Reads fixed positions: year from chars 3-6, month 7-8, day 9-10. A string too short
            // for these throws StringIndexOutOfBoundsException, and non-digits throw
            // NumberFormatException.
            datePart = Integer.valueOf(s.substring(3, 7)) * 10000 + Integer.valueOf(s.substring(7, 9)) * 100 + Integer.valueOf(s.substring(9, 11));
            // Hour comes from chars 12-13, minute 15-16, second 18-19, and everything from char 21
            // counts as milliseconds, added as is, so a tail of 7 counts as 7, not 700.
            timePart = Integer.valueOf(s.substring(12, 14)) * 10000000 + Integer.valueOf(s.substring(15, 17)) * 100000 + Integer.valueOf(s.substring(18, 20)) * 1000 + Integer.valueOf(s.substring(21));
        }
        long timestamp[] = new long[2];
        timestamp[0] = datePart;
        timestamp[1] = timePart;
        return timestamp;
    }

    /**
     * Returns the last i characters of s, or s whole when it is no longer than i; for example
     * lastDigits("0000000000abc", 10) gives "0000000abc".
     */
    public static String lastDigits(String s, int i) {
        if (s == null)
            return null;
        else if (i < 0)
            return "";
        else
            return s.length() <= i ? s : s.substring(s.length() - i);

    }
}
