package com.evrozo.mobileiq.view.news.economic;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxecocalendarlibrary.view.EcoCalendarBaseView;

/**
 * Supplies the view ids for the filter bar, the period shortcuts, the date picker, the loader and
 * the list. The library fills each slot named by the method, and the id names need not match: for
 * example, the content view is btn_filter_delete.
 */
public class EconomicCalendarFilterViewHolder extends EcoCalendarBaseView {

    @Override
    public int getContentViewId() {
        return R.id.btn_filter_delete;
    }

    @Override
    public int getDatePickerId() {
        return R.id.v_double_date_picker;
    }

    @Override
    public int getEndDateTextId() {
        return R.id.tvTomorrow;
    }

    @Override
    public int getFilterTextId() {
        return R.id.tvNextWeek;
    }

    @Override
    public int getFirstImageId() {
        return R.id.ivFilter;
    }

    @Override
    public int getFooterLayoutId() {
        return R.id.llFilter;
    }

    @Override
    public int getFooterTextId() {
        return R.id.mtx_dd_picker_end_date;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.id.llPeriod;
    }

    @Override
    public int getHeaderTextId() {
        return R.id.tvThisWeek;
    }

    @Override
    public int getInfoTextId() {
        return R.id.mtx_dd_picker_start_date;
    }

    @Override
    public int getLoaderViewId() {
        return R.id.loaderView;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rvEcoCalendar;
    }

    @Override
    public int getSecondImageId() {
        return R.id.ivSort;
    }

    @Override
    public int getStartDateTextId() {
        return R.id.tvToday;
    }

    @Override
    public int getStatusTextId() {
        return R.id.tvNextMonth;
    }

    @Override
    public int getSummaryTextId() {
        return R.id.tvThisMonth;
    }
}
