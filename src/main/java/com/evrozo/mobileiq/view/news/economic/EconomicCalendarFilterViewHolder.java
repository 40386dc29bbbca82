/*
 * Maps each role of the library's calendar base view to one view id. The roles cover the list, the
 * loader, the filter and sort images, the date picker and its two date texts, the header and
 * footer layouts, and several text slots. MECBusinessFragmentImp selects this class through
 * getViewHolderClass, and the class declares no constructor of its own.
 */
package com.evrozo.mobileiq.view.news.economic;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxecocalendarlibrary.view.EcoCalendarBaseView;

public class EconomicCalendarFilterViewHolder extends EcoCalendarBaseView {

    @Override
    public int contentViewId() {
        return R.id.btn_filter_delete;
    }

    @Override
    public int datePickerId() {
        return R.id.v_double_date_picker;
    }

    @Override
    public int endDateTextId() {
        return R.id.tvTomorrow;
    }

    @Override
    public int filterTextId() {
        return R.id.tvNextWeek;
    }

    /**
     * The two image roles take ivFilter and ivSort.
     */
    @Override
    public int firstImageId() {
        return R.id.ivFilter;
    }

    @Override
    public int footerLayoutId() {
        return R.id.llFilter;
    }

    @Override
    public int footerTextId() {
        return R.id.mtx_dd_picker_end_date;
    }

    @Override
    public int headerLayoutId() {
        return R.id.llPeriod;
    }

    @Override
    public int headerTextId() {
        return R.id.tvThisWeek;
    }

    @Override
    public int infoTextId() {
        return R.id.mtx_dd_picker_start_date;
    }

    /**
     * An id changed here changes which view the base class treats as that role on the whole
     * screen.
     */
    @Override
    public int loaderViewId() {
        return R.id.loaderView;
    }

    @Override
    public int recyclerViewId() {
        return R.id.rvEcoCalendar;
    }

    @Override
    public int secondImageId() {
        return R.id.ivSort;
    }

    @Override
    public int startDateTextId() {
        return R.id.tvToday;
    }

    @Override
    public int statusTextId() {
        return R.id.tvNextMonth;
    }

    @Override
    public int summaryTextId() {
        return R.id.tvThisMonth;
    }
}
