/*
 * Checks LocaleFormatter's Turkish month name, its date-part formatting and its fallback to the
 * epoch for unparseable text, and that DecimalFormats drops digits beyond the requested places
 * instead of rounding.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import app.support.DecimalFormats;

public class FormattingTest {

    @Test
    public void turkishMonthNamesAndEpochOnBadDate() {
        LocaleFormatter f = new LocaleFormatter();
        assertEquals("Ocak", f.getMonthName(0, Calendar.LONG, null));
        // The month is zero-based as in Calendar, so 11 is December.
        assertEquals("20261201", f.formatDateParts(2026, 11, 1, "yyyyMMdd"));
        assertEquals(new Date(0), f.parseDate("not a date", "yyyyMMdd"));
    }

    @Test
    public void decimalFormatsTruncateToThePlacesAsked() {
        assertEquals("12,34", DecimalFormats.createDecimalFormat(2, ',').format(12.349));
        assertEquals("12", DecimalFormats.createDecimalFormat(0, ',').format(12.9));
    }
}
