package app.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Every method except getMonthName formats with the fixed tr-TR locale, which nothing in this
 * class changes.
 */
public class LocaleFormatter {

    private String locale = "tr-TR";

    /**
     * Ay numarasını verilen stilde ay ismine çevirir.
     *
     * small
     * {@link Calendar#SHORT_FORMAT}
     * {@link Calendar#SHORT_STANDALONE}
     * {@link Calendar#SHORT}
     * big
     * {@link Calendar#LONG_FORMAT}
     * {@link Calendar#LONG_STANDALONE}
     * {@link Calendar#LONG}
     *
     * @param monthNumber     -> integer month number
     * @param calendarStyle   -> use above defined constants
     * @param languageCode    -> eg. "tr-TR"
     */
    public String getMonthName(int monthNumber, int calendarStyle, String languageCode) {
        // A null or empty language code falls back to tr-TR.
        if (languageCode == null || languageCode.length() == 0)
            languageCode = "tr-TR";
        Calendar c = Calendar.getInstance(Locale.forLanguageTag(languageCode));
        // Calendar.MONTH is zero based, so 0 names January and 11 names December.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, monthNumber);
        // Calendar returns null here when the locale has no name in the requested style.
        return c.getDisplayName(Calendar.MONTH, calendarStyle, Locale.forLanguageTag(languageCode));
    }

    /**
     * Verilen stirng ve format ile tarihi çevirer. çeviremez ise new Date(0) döndürür.
     * örnek format : "yyyyMMdd"
     */
    public Date parseDate(String dateStr, String format) {
        // A new SimpleDateFormat is built on each call because instances of that class must not be
        // shared between threads.
        SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.forLanguageTag(this.locale));
        try {
            return fmt.parse(dateStr);
        } catch (ParseException e) {
            // On failure the result is the epoch, so callers cannot tell unparseable input apart
            // from 1970-01-01 00:00 UTC.
            return new Date(0);
        }
    }

    /**
     * Verilen yıl, ay ve gün ile string formatta tarih döndürür.
     * Örnek format : "yyyyMMdd"
     */
    public String formatDateParts(int year, int month, int day, String format) {
        // The month is zero based, and hour, minute and second keep the current time. The Calendar
        // is lenient by default, so a day of 32 rolls into the next month.
        Calendar c = Calendar.getInstance(Locale.forLanguageTag(this.locale));
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        Date dt = c.getTime();
        return formatDate(dt, format);
    }

    /**
     * Verilen zaman damgasını verilen formatta stringe çevirir.
     * örnek format : "yyyyMMdd"
     */
    public String formatMillis(Long timeMillis, String format) {
        // Unboxing a null timeMillis throws NullPointerException.
        return formatDate(new Date(timeMillis), format);
    }

    /**
     * Date objesini verilen formatta stringe çevirir.
     * örnek format : "yyyyMMdd"
     */
    public String formatDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.forLanguageTag(this.locale));
        return formatter.format(date);
    }

}
