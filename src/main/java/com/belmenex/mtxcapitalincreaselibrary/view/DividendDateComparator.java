package com.belmenex.mtxcapitalincreaselibrary.view;

import com.belmenex.dumrul.rest.models.dividend.Dividend;

import java.util.Comparator;
import java.util.Date;

import app.date.util.DateFormattingKt;
import kotlin.comparisons.ComparisonsKt;

// Orders dividends by date, newest first.
public final class DividendDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Parsing t2 before t reverses the natural order, which gives the descending sort. getDate
        // must be in yyyyMMdd form.
        Date parseDate = DateFormattingKt.parseDate(((Dividend) t2).getDate(),
                "yyyyMMdd");
        Date parseDate2 = DateFormattingKt.parseDate(((Dividend) t).getDate(),
                "yyyyMMdd");
        // compareValues ranks null lowest, so with the swap any entry whose date parses to null
        // sorts last.
        return ComparisonsKt.compareValues(parseDate, parseDate2);
    }
}
