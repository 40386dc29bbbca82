package com.belmenex.mtxecocalendarlibrary.view;

import app.model.calendar.dto.EcoCalendarData;
import java.util.Comparator;

/**
 * Passes the second item's priority first, then the first item's.
 */
public final class ImportanceAscComparator<T> implements Comparator<T> {
    public final int compare(T t, T t1) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((EcoCalendarData) t1).getIndicatorPriority(), ((EcoCalendarData) t).getIndicatorPriority());
    }
}
