/*
 * Binds a fixed set of calendar screen widgets to holder fields. Subclasses give a view id for
 * each widget through the abstract id methods. onBind resolves every id against the item view
 * once, and the getters then return those stored references. Nothing is looked up again until the
 * next onBind, so a getter returns null before the first bind or when the bound view has no view
 * with that id.
 */
package com.belmenex.mtxecocalendarlibrary.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxDoubleDatePicker;
import com.evrozo.mobile.uiframework.widgets.MtxImageView;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxRecyclerView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class EcoCalendarBaseView extends BusinessViewHolder {

    /**
     * Each field holds the widget found for its matching id method and stays null until onBind
     * runs with a non-null item view.
     */
    private MtxLoaderView loaderView;
    private MtxRecyclerView recyclerView;
    private MtxImageView firstImage;
    private MtxImageView secondImage;
    private MtxTextView footerText;
    private MtxTextView infoText;
    private MtxTextView statusText;
    private MtxTextView headerLayout;
    private MtxTextView headerText;
    private MtxTextView summaryText;
    private MtxTextView startDateText;
    private MtxTextView endDateText;
    private MtxDoubleDatePicker datePicker;
    private View contentView;


    /**
     * Resolves every id on each call, so rebinding to another item view replaces all references. A
     * null item view sets every field to null instead of throwing.
     */
    @Override
    public void onBind(View itemView) {
        loaderView = itemView != null ? itemView.findViewById(loaderViewId()) : null;
        infoText = itemView != null ? itemView.findViewById(infoTextId()) : null;
        recyclerView = itemView != null ? itemView.findViewById(recyclerViewId()) : null;
        statusText = itemView != null ? itemView.findViewById(statusTextId()) : null;
        footerText = itemView != null ? itemView.findViewById(footerTextId()) : null;
        // Stored in headerLayout but resolved with filterTextId, so this is the view getFilterText
        // returns.
        headerLayout = itemView != null ? itemView.findViewById(filterTextId()) : null;
        headerText = itemView != null ? itemView.findViewById(headerTextId()) : null;
        summaryText = itemView != null ? itemView.findViewById(summaryTextId()) : null;
        firstImage = itemView != null ? itemView.findViewById(firstImageId()) : null;
        secondImage = itemView != null ? itemView.findViewById(secondImageId()) : null;
        contentView = itemView != null ? itemView.findViewById(contentViewId()) : null;
        startDateText = itemView != null ? itemView.findViewById(startDateTextId()) : null;
        endDateText = itemView != null ? itemView.findViewById(endDateTextId()) : null;
        // The layouts are looked up but not kept
        LinearLayout headerLayout1 = itemView != null ? itemView.findViewById(headerLayoutId()) : null;
        LinearLayout footerLayout = itemView != null ? itemView.findViewById(footerLayoutId()) : null;

        datePicker = itemView != null ? itemView.findViewById(datePickerId()) : null;

    }

    public MtxDoubleDatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * Each id method must return an id that exists in the subclass layout, or the matching getter
     * yields null after binding.
     */
    public abstract int datePickerId();

    public abstract int startDateTextId();

    public abstract int endDateTextId();

    public MtxTextView getStartDateText() {
        return startDateText;
    }

    public MtxTextView getEndDateText() {
        return endDateText;
    }


    public View getContentView() {
        return contentView;
    }

    public MtxImageView getFirstImage() {
        return firstImage;
    }

    public MtxImageView getSecondImage() {
        return secondImage;
    }

    public abstract int contentViewId();

    public abstract int firstImageId();

    public abstract int secondImageId();


    public abstract int filterTextId();

    public abstract int summaryTextId();

    public abstract int headerTextId();

    public abstract int headerLayoutId();

    public abstract int footerLayoutId();

    public abstract int footerTextId();

    public abstract int statusTextId();

    public abstract int infoTextId();

    public abstract int recyclerViewId();

    public abstract int loaderViewId();

    public MtxLoaderView getLoaderView() {
        return loaderView;
    }

    /**
     * Returns the MtxRecyclerView under the wider RecyclerView type, so callers see only the base
     * API unless they cast.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MtxTextView getFooterText() {
        return footerText;
    }

    public MtxTextView getInfoText() {
        return infoText;
    }

    public MtxTextView getStatusText() {
        return statusText;
    }

    /**
     * Returns the view resolved from filterTextId.
     */
    public MtxTextView getFilterText() {
        return headerLayout;
    }

    public MtxTextView getSummaryText() {
        return summaryText;
    }


    public MtxTextView getHeaderText() {
        return headerText;
    }
}
