/*
 * Loads economic calendar rows for a chosen date range and shows a filtered, sorted copy on the
 * attached view. selectDateRange turns a range choice into two ddMMyyyy strings.
 * requestForDateRange checks those strings, and fetchEventData runs the fetcher, whose callback
 * refills allItems and calls applyFilters. applyFilters rebuilds filteredItems by country and then
 * importance, then hands off to setSortType, which sorts, saves the filter state to the cache,
 * updates the filter indicator and pushes the list to the view. The public collaborator fields are
 * used without null checks, so they must be set before attach or any range selection.
 */
package com.belmenex.mtxecocalendarlibrary.view;

import app.exception.ResponseApiException;
import net.soltevik.CallResult;
import net.soltevik.ResultCallback;
import h.d.d.d.h.business.BusinessPresenter;
import app.calendar.cache.CalendarCache;
import app.model.calendar.dto.EcoCalendarData;
import app.model.calendar.dto.EcoCalendarMain;
import app.calendar.model.CalendarFilter;
import app.model.calendar.enums.DateRange;
import app.model.calendar.enums.ImportanceLevel;
import app.model.calendar.enums.SortOrder;
import app.calendar.mapping.DateFormatter;
import app.mec.history.MecDateRangeFetcher;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public abstract class EcoCalendarPresenter<VC extends EcoCalendarScreen, RM extends EcoCalendarThemedView> extends BusinessPresenter<VC, RM> {

    /**
     * Last range picked, starting as TODAY; reapplyDateFilter reuses it, and an attach that does
     * not fetch redraws the range selection from it.
     */
    private DateRange selectedDateEnum = DateRange.TODAY;
    private List<String> countryFilters = new ArrayList<>();
    private List<ImportanceLevel> importanceFilters = new ArrayList<>();
    /**
     * Every row from the latest successful fetch, kept unfiltered; it is cleared at the start of
     * every result, failures included.
     */
    private List<EcoCalendarData> allItems = new ArrayList<>();
    private List<EcoCalendarData> filteredItems = new ArrayList<>();
    /**
     * Custom range bounds from setCustomDateRange, read only when the formatter returns an empty
     * start or end for the selected range.
     */
    private Date startDate;
    private Date endDate;

    private SortOrder sortType;

    public final DateFormatter getDateManager() {
        return mecDateManager;
    }

    public DateFormatter mecDateManager;

    public CalendarCache cacheProperty;

    public MecDateRangeFetcher mecDataServicePipeline;

    /**
     * Both strings must be non-null and non-empty, otherwise nothing is fetched and the loader is
     * never shown.
     */
    private void requestForDateRange(String startDate, String endDate) {
        if (!((startDate == null) || startDate.length() == 0) && !((endDate == null) || endDate.length() == 0)) {
            MecDateRangeFetcher.DateRangeRequest request = new MecDateRangeFetcher.DateRangeRequest(startDate, endDate);
            fetchEventData(request);
        }
    }

    private void fetchEventData(MecDateRangeFetcher.DateRangeRequest request) {
        getView().showLoader();
        // The callback clears both lists before checking the outcome, so a failed or empty fetch
        // also drops the rows held from the previous fetch.
        mecDataServicePipeline.execute(request, new ResultCallback<EcoCalendarMain>() {
            @Override
            public final void onResult(CallResult it) {

                getView().hideLoader();
                allItems.clear();
                filteredItems.clear();

                if (it.isSuccess()) {

                    Collection<EcoCalendarData> data = ((EcoCalendarMain) (it.getValue())).getResult().getRows();
                    // Null or empty rows count as an error only when the result's error flag is
                    // set; then the view gets an empty list and the server's message, and no
                    // filtering runs.
                    if ((data == null || data.isEmpty()) && ((EcoCalendarMain) (it.getValue())).getResult().isErrFlag()) {
                        getView().setMECData(new ArrayList<>());
                        getView().showBusinessAlert(createAlert(AlertType.AlertTypeError, ((EcoCalendarMain) (it.getValue())).getResult().getErrMsg()));
                    } else {
                        // Null rows without the error flag skip the copy, but applyFilters still
                        // runs so the view and cache refresh. The rows are reversed inside the
                        // response before copying, so rows A, B, C are stored as C, B, A.
                        if (data != null) {
                            kotlin.collections.CollectionsKt.reverse(((EcoCalendarMain) (it.getValue())).getResult().getRows());
                            allItems.addAll(((EcoCalendarMain) (it.getValue())).getResult().getRows());
                            filteredItems.addAll(((EcoCalendarMain) (it.getValue())).getResult().getRows());
                        }
                        applyFilters();
                    }
                } else {
                    getView().hideLoader();
                    getView().setMECData(new ArrayList<>());

                    // A ResponseApiException cause shows the model's retry label instead of the
                    // raw error message.
                    if (it.getError().getCause() instanceof ResponseApiException)
                        getView().showBusinessAlert(createAlert(AlertType.AlertTypeError, getModel().getRetryLabel()));
                    else
                        getView().showBusinessAlert(createAlert(AlertType.AlertTypeError, it.getError().getMessage()));
                }
            }
        });
    }

    private void applyFilters() {
        filteredItems.clear();
        filteredItems.addAll(allItems);
        List<EcoCalendarData> filteredList = new ArrayList<>();

        // Output is grouped by filter order, not row order: with filters US then DE and rows DE1,
        // US1, DE2 the result is US1, DE1, DE2. Matching uses exact country text, so a duplicated
        // filter entry adds its rows twice.
        if (!(countryFilters == null || countryFilters.isEmpty())) {
            List<EcoCalendarData> countryFilteredList = new ArrayList<>();
            for (String country : countryFilters) {
                for (EcoCalendarData item : filteredItems) {
                    if (country.equals(item.getIndicatorCountryDesc())) {
                        countryFilteredList.add(item);
                    }
                }
            }
            filteredList.clear();
            filteredList.addAll(countryFilteredList);
        }
        // No country filter or no match: start from all items
        if (filteredList.isEmpty()) {
            filteredList.addAll(filteredItems);
        }

        // Skipped when the list is empty or is exactly one ALL entry. Otherwise each level keeps
        // rows whose priority equals that level's value, grouped in level order. If nothing
        // matches, the result is empty, with no fallback as in the country pass.
        if (!(importanceFilters == null || importanceFilters.isEmpty()) && !(importanceFilters.size() == 1 && importanceFilters.size() == 1 && importanceFilters.get(0) == ImportanceLevel.ALL)) {
            {
                List<EcoCalendarData> importanceFilterList = new ArrayList<>();

                for (ImportanceLevel importance : importanceFilters) {

                    for (EcoCalendarData item : filteredList) {
                        if (importance.getValue() == item.getIndicatorPriority()) {
                            importanceFilterList.add(item);
                        }
                    }
                }
                filteredList.clear();
                filteredList.addAll(importanceFilterList);
            }
        }
        filteredItems.clear();
        filteredItems.addAll(filteredList);
        setSortType(sortType);
    }

    @Override
    protected void onAttachHook(boolean attached, boolean restored) {
        super.onAttachHook(attached, restored);

        // A fresh attach replaces both filter lists and the sort order with the cached values; a
        // null cache value keeps what is already held.
        if (!restored) {
            CalendarFilter filter = cacheProperty.getValue();
            if (filter != null) {
                countryFilters.clear();
                countryFilters.addAll(filter.getCountries());
                importanceFilters.clear();
                importanceFilters.addAll(filter.getImportances());
                sortType = filter.getRegion();
            }
        }
        // Only an attach that is neither already attached nor a restore fetches data; every other
        // case just redraws the range selection and the filter indicator from state already held.
        if (!attached && !restored) {
            selectDateRange(selectedDateEnum);

        } else {
            getView().uiCheck(selectedDateEnum);
            getView().isFilterVisible(!(countryFilters.isEmpty() && importanceFilters.isEmpty() && sortType == null));
        }
    }

    public DialogData createAlert(AlertType type, String message) {
        DialogData dialog = new DialogData();
        dialog.setMessage(message);
        dialog.setType(type);
        dialog.setTitle(getModel().getErrorAlertTitle());
        return dialog;
    }


    /**
     * Returns the live list, so a caller's edits change the filter without re-running
     * applyFilters.
     */
    public final List<String> getCountryFilters() {
        return countryFilters;
    }

    public final void clearCountryFilter() {
        countryFilters.clear();
        applyFilters();
    }

    /**
     * Distinct countries from all fetched rows, filtered or not, in first-seen order; rows DE, US,
     * DE give DE, US.
     */
    public final List<String> getCountryList() {
        List<String> categories = new ArrayList<>();
           for (EcoCalendarData item : allItems) {
               if (!categories.contains(item.getIndicatorCountryDesc())) {
                   categories.add(item.getIndicatorCountryDesc());
               }
           }
        return categories;
    }

    /**
     * Restores the fetched order without sorting and deletes the cache. It does not go through
     * setSortType, so the cache is not written again here.
     */
    public final void resetFilters() {
        sortType = null;
        countryFilters.clear();
        importanceFilters.clear();
        filteredItems.clear();
        filteredItems.addAll(allItems);
        cacheProperty.delete();
        getView().setMECData(filteredItems);
        getView().isFilterVisible(false);
    }

    /**
     * When ALL is stored, it returns ALL plus the three levels and empties importanceFilters.
     * applyFilters treats an empty list and a lone ALL alike, but the filter indicator then counts
     * importance as unset.
     */
    public final List<ImportanceLevel> getSelectedImportance() {
        List<ImportanceLevel> selectedImportance = new ArrayList<>();
        if (importanceFilters.contains(ImportanceLevel.ALL)) {
            importanceFilters.clear();
            selectedImportance.add(ImportanceLevel.ALL);
            selectedImportance.add(ImportanceLevel.ONE);
            selectedImportance.add(ImportanceLevel.TWO);
            selectedImportance.add(ImportanceLevel.THREE);
        } else selectedImportance.addAll(importanceFilters);
        return selectedImportance;
    }

    public final void clearImportanceFilter() {
        importanceFilters.clear();
        applyFilters();
    }

    public final boolean hasNoItems() {
        return allItems.isEmpty();
    }

    public final void reapplyDateFilter() {
        selectDateRange(selectedDateEnum);
    }

    /**
     * The bounds are stored before OTHER_DAY is selected so that selectDateRange can fall back to
     * them if the formatter returns no dates for that range.
     */
    public final void setCustomDateRange(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        selectDateRange(DateRange.OTHER_DAY);
    }

    public final void selectDateRange(DateRange mecDateEnum) {
        String[] dates;
        selectedDateEnum = mecDateEnum;
        getView().uiCheck(mecDateEnum);
        dates = mecDateManager.getDateRange(mecDateEnum);
        // The formatter must return at least two non-null strings. When both are non-empty, they
        // are shown as slash dates and requested as ddMMyyyy.
        if (dates[0].length() > 0 && dates[1].length() > 0) {
            getView().setStartDate(mecDateManager.toSlashDate(dates[0]));
            getView().setEndDate(mecDateManager.toSlashDate(dates[1]));
            requestForDateRange(mecDateManager.reformatDate(dates[0], "ddMMyyyy"), mecDateManager.reformatDate(dates[1], "ddMMyyyy"));
        } else {
            // Each custom bound is shown on its own, but a fetch needs both; with only a start
            // date the view updates and no request is sent.
            if (startDate != null) {
                getView().setStartDate(mecDateManager.formatDate(startDate, "dd/MM/yyyy"));
            }
            if (endDate != null) {
                getView().setEndDate(mecDateManager.formatDate(endDate, "dd/MM/yyyy"));
            }
            if (!(startDate == null || endDate == null)) {
                String start = mecDateManager.formatDate(startDate, "ddMMyyyy");
                String end = mecDateManager.formatDate(endDate, "ddMMyyyy");
                requestForDateRange(start, end);
            }
        }
    }

    public final void setCountryFilter(List<String> selectionCountryList) {
        countryFilters.clear();
        countryFilters.addAll(selectionCountryList);
        applyFilters();
    }

    public final void setImportanceFilter(List<ImportanceLevel> selectionImportanceList) {
        importanceFilters.clear();
        // Any selection containing ALL collapses to a lone ALL, which applyFilters treats as no
        // importance filter.
        if (selectionImportanceList.contains(ImportanceLevel.ALL)) {
            importanceFilters.clear();
            importanceFilters.add(ImportanceLevel.ALL);

        } else importanceFilters.addAll(selectionImportanceList);
        applyFilters();
    }

    /**
     * This is also the last step of applyFilters, so every filter change passes through here. A
     * null order leaves the list in filtered order.
     */
    public final void setSortType(SortOrder sortType) {
        this.sortType = sortType;
        if (sortType != null) {
            // Ascending orders sort descending first, then reverse the list
            switch (sortType) {
                case ASCENDING_SORT_IMPORT:
                    if (filteredItems.size() > 1) {
                        kotlin.collections.CollectionsKt.sortWith(filteredItems, new ImportanceDescComparator());
                    }
                    // The descending sort is stable, so reversing it also flips the order of rows
                    // with equal priority.
                    kotlin.collections.CollectionsKt.reverse(filteredItems);
                    break;
                case DESCENDING_SORT_IMPORT:
                    if (filteredItems.size() > 1) {
                        kotlin.collections.CollectionsKt.sortWith(filteredItems, new ImportanceDescComparator());
                    }
                    break;

                case ASCENDING_SORT_DATE:
                    if (filteredItems.size() > 1) {
                        kotlin.collections.CollectionsKt.sortWith(filteredItems, new Comparator() {
                            // Joins each row's eight-digit date with its six-digit time and
                            // compares the second item's parsed date to the first's, which puts
                            // the newest first; the ascending case reverses that afterwards.
                            public int compare(Object t, Object t1) {
                                EcoCalendarData item1 = (EcoCalendarData) t1;
                                String itemDate = item1.getValueDate() + item1.getValueTime();
                                Date date = getDateManager().parseDate(itemDate, "ddMMyyyyHHmmss");
                                EcoCalendarData item = (EcoCalendarData) t;
                                String inputDate = item.getValueDate() + item.getValueTime();
                                Date newUserDate = getDateManager().parseDate(inputDate, "ddMMyyyyHHmmss");
                                return kotlin.comparisons.ComparisonsKt.compareValues(date, newUserDate);
                            }
                        });
                    }
                    kotlin.collections.CollectionsKt.reverse(filteredItems);
                    break;

                case DESCENDING_SORT_DATE:
                    if (filteredItems.size() > 1) {
                        kotlin.collections.CollectionsKt.sortWith(filteredItems, new Comparator() {
                            public int compare(Object t, Object t1) {
                                EcoCalendarData item1 = (EcoCalendarData) t1;
                                String itemDate = item1.getValueDate() + item1.getValueTime();
                                Date date = getDateManager().parseDate(itemDate, "ddMMyyyyHHmmss");
                                EcoCalendarData item = (EcoCalendarData) t;
                                String inputDate = item.getValueDate() + item.getValueTime();
                                Date newUserDate = getDateManager().parseDate(inputDate, "ddMMyyyyHHmmss");
                                return kotlin.comparisons.ComparisonsKt.compareValues(date, newUserDate);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
        // Saves the current filter lists and order on every call, so the next fresh attach
        // restores them.
        cacheProperty.setValue(new CalendarFilter(importanceFilters, countryFilters, sortType));
       EcoCalendarScreen ecoCalendarScreen = getView();
       boolean isVisible = !(countryFilters.isEmpty() && importanceFilters.isEmpty() && this.sortType == null);
        ecoCalendarScreen.isFilterVisible(isVisible);
        getView().setMECData(filteredItems);
    }
}
