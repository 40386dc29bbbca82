/*
 * Static generic helpers assign the presenter's three public collaborator fields from outside the
 * class: the filter cache, the range fetcher and the date formatter.
 */
package com.belmenex.mtxecocalendarlibrary.view;

import app.calendar.cache.CalendarCache;
import app.calendar.mapping.DateFormatter;
import app.mec.history.MecDateRangeFetcher;

public final class EcoCalendarPresenterSetters {
    /**
     * Each setter overwrites its field with no null check, and the presenter uses all three fields
     * without checking them.
     */
    public static <VC extends EcoCalendarScreen, RM extends EcoCalendarThemedView> void setCacheProperty(EcoCalendarPresenter<VC, RM> ecoCalendarPresenter, CalendarCache calendarCache) {
        ecoCalendarPresenter.cacheProperty = calendarCache;
    }

    public static <VC extends EcoCalendarScreen, RM extends EcoCalendarThemedView> void setDataServicePipeline(EcoCalendarPresenter<VC, RM> ecoCalendarPresenter, MecDateRangeFetcher mecDateRangeFetcher) {
        ecoCalendarPresenter.mecDataServicePipeline = mecDateRangeFetcher;
    }

    public static <VC extends EcoCalendarScreen, RM extends EcoCalendarThemedView> void setDateManager(EcoCalendarPresenter<VC, RM> ecoCalendarPresenter, DateFormatter dateFormatter) {
        ecoCalendarPresenter.mecDateManager = dateFormatter;
    }
}
