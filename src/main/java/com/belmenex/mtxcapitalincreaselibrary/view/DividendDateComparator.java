package com.belmenex.mtxcapitalincreaselibrary.view;

import com.belmenex.dumrul.rest.models.dividend.Dividend;

import java.util.Comparator;
import java.util.Date;

import app.date.util.DateFormattingKt;
import kotlin.comparisons.ComparisonsKt;

// Orders dividends by date, newest first.
public final class DividendDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Comparing second with first reverses the natural order, which gives the descending sort. getDate
        // must be in yyyyMMdd form.
        Date secondDate = DateFormattingKt.parseDate(((Dividend) second).getDate(),
                "yyyyMMdd");
        Date firstDate = DateFormattingKt.parseDate(((Dividend) first).getDate(),
                "yyyyMMdd");
        // compareValues ranks null lowest, so with the swap any entry whose date parses to null
        // sorts last.
        return ComparisonsKt.compareValues(secondDate, firstDate);
    }
}
