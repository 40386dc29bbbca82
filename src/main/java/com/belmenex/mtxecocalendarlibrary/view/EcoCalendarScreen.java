/*
 * Screen contract for the calendar: set the date bounds, toggle the filter, supply calendar rows,
 * toggle the loader and reflect the selected range.
 */
package com.belmenex.mtxecocalendarlibrary.view;

import java.util.List;

import app.model.calendar.dto.EcoCalendarData;
import app.model.calendar.enums.DateRange;
import h.d.d.d.h.business.BusinessView;

public interface EcoCalendarScreen  extends BusinessView {
    void setStartDate(String startDate);
    void setEndDate(String endDate);
    void isFilterVisible(boolean isVisible);
    void setMECData(List<EcoCalendarData> meaCalendarData);
    void showLoader();
    void hideLoader();
    void uiCheck(DateRange selectedRange);
}
