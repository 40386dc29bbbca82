package com.belmenex.mtxecocalendarlibrary.view;

import app.model.calendar.dto.EcoCalendarData;
import java.util.Comparator;

/**
 * Passes the first item's priority first, then the second item's, so lower priorities come first.
 */
public final class ImportanceAscComparator<T> implements Comparator<T> {
    public final int compare(T t, T t1) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((EcoCalendarData) t).getIndicatorPriority(), ((EcoCalendarData) t1).getIndicatorPriority());
    }
}
