/*
 * String-to-date helpers built on SimpleDateFormat, using the default locale and time zone.
 */
package app.date.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormattingKt {
    public static final Date parseDate(String text, String format) {
        Intrinsics.checkNotNullParameter(text, "$this$formatDate");


        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = simpleDateFormat.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static final String convertDateFormat(String text, String formatOne, String formatTwo) {
        Intrinsics.checkNotNullParameter(text, "$this$formatOneToFormatTwoConvert");

        SimpleDateFormat formatterOld = new SimpleDateFormat(formatOne);
        Date date = null;
        try {
            date = formatterOld.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat formatterNew = new SimpleDateFormat(formatTwo);

        // A parse failure leaves date null, so this check throws instead of formatting. With
        // formats "yyyy-MM-dd" and "dd/MM/yyyy", the same fields come back reordered and joined
        // with slashes.
        Intrinsics.checkNotNull(date);

        return formatterNew.format(date.getTime());
    }
}
