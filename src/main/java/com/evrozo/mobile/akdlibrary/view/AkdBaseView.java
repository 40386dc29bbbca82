/*
 * Holds the child views of one AKD screen so that callers reach them through getters instead of
 * repeating lookups. Subclasses supply every layout id through the abstract getters. onBind
 * resolves all of them against the bound root view, and bindHeaderView resolves the header text
 * and image fields against a separate header view. Both methods write the header text fields, so
 * whichever ran last decides which view they point into. The logo and flag images are set only by
 * bindHeaderView.
 */
package com.evrozo.mobile.akdlibrary.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import h.d.d.d.h.business.BusinessViewHolder;

import com.evrozo.mobile.uiframework.widgets.CheckableLinearLayout;
import com.evrozo.mobile.uiframework.widgets.MtxDoubleDatePicker;
import com.evrozo.mobile.uiframework.widgets.MtxImageView;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

/**
 * Each abstract id getter should return an id present in the layout passed to the matching bind
 * method. findViewById returns null for an absent id, so the field is left null rather than the
 * bind failing.
 */
public abstract class AkdBaseView extends BusinessViewHolder {

    public abstract int getBuyingRecyclerId();
    public abstract int getSellingRecyclerId();
    public abstract int getAgentRecyclerId();

    public abstract int getArrowImageId();

    public abstract int getBuyingNetLotTextId();
    public abstract int getBuyingPercentTextId();
    public abstract int getBuyingCostTextId();

    public abstract int getEndDateTextId();
    public abstract int getStartDateTextId();

    public abstract int getSellingNetLotTextId();
    public abstract int getSellingPercentTextId();
    public abstract int getSellingCostTextId();

    public abstract int getDatePickerId();

    public abstract int getExpandImageId();
    public abstract int getCheckableLayoutId();
    public abstract int getHeaderCodeTextId();
    public abstract int getHeaderPriceTextId();
    public abstract int getHeaderNameTextId();
    public abstract int getHeaderLotTextId();
    public abstract int getHeaderPercentTextId();
    public abstract int getHeaderAmountTextId();
    public abstract int getContentFrameId();
    /**
     * The logo and flag ids are read only by bindHeaderView, never by onBind.
     */
    public abstract int getHeaderLogoImageId();
    public abstract int getHeaderFlagImageId();

    public abstract int getLoaderViewId();

    // region PRIVATE FIELDS

    private MtxTextView buyingNetLotText;
    private MtxTextView buyingPercentText;
    private MtxTextView buyingCostText;

    private MtxTextView sellingNetLotText;
    private MtxTextView sellingPercentText;
    private MtxTextView sellingCostText;

    /**
     * These six header text fields are written by both onBind and bindHeaderView, and the later
     * call decides which view they come from.
     */
    private MtxTextView headerNameText;
    private MtxTextView headerCodeText;
    private MtxTextView headerLotText;
    private MtxTextView headerPriceText;
    private MtxTextView headerAmountText;
    private MtxTextView headerPercentText;

    private ImageView arrowImage;
    private ImageView expandImage;

    private MtxTextView startDateText;
    private MtxTextView endDateText;

    private MtxDoubleDatePicker datePicker;

    private MtxLoaderView loaderView;

    private RecyclerView buyingRecycler;
    private RecyclerView sellingRecycler;
    private RecyclerView agentRecycler;

    // endregion

    private MtxImageView headerLogoImage;
    private MtxImageView headerFlagImage;

    /**
     * contentFrame and checkableLayout are resolved only from the root view in onBind.
     */
    private FrameLayout contentFrame;
    private CheckableLinearLayout checkableLayout;


    /**
     * Returns null until onBind has run with a non-null view, or when the id is missing from that
     * layout.
     */
    public RecyclerView getSellingRecycler() {
        return sellingRecycler;
    }

    public RecyclerView getAgentRecycler() {
        return agentRecycler;
    }

    public RecyclerView getBuyingRecycler() {
        return buyingRecycler;
    }

    public ImageView getArrowImage() {
        return arrowImage;
    }


    public MtxTextView getBuyingNetLotText() {
        return buyingNetLotText;
    }

    public MtxTextView getBuyingPercentText() {
        return buyingPercentText;
    }

    public MtxTextView getBuyingCostText() {
        return buyingCostText;
    }

    public MtxTextView getEndDateText() {
        return endDateText;
    }

    public MtxTextView getStartDateText() {
        return startDateText;
    }

    public MtxTextView getSellingNetLotText() {
        return sellingNetLotText;
    }

    public MtxTextView getSellingPercentText() {
        return sellingPercentText;
    }

    public MtxTextView getSellingCostText() {
        return sellingCostText;
    }

    public MtxDoubleDatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * Passing null sets every field this method owns to null, which drops the references into the
     * previous view. The header logo and flag images are left untouched. Example: calling
     * onBind(null) after bindHeaderView makes getHeaderNameText return null, while
     * getHeaderLogoImage still returns the old image view.
     */
    @Override
    public void onBind(@Nullable View view) {

        // The generic findViewById takes its type from the field. If an id points at a view of
        // another class, the assignment throws ClassCastException.
        buyingNetLotText = view != null ? view.findViewById(getBuyingNetLotTextId()) : null;
        buyingPercentText = view != null ? view.findViewById(getBuyingPercentTextId()) : null;
        buyingCostText = view != null ? view.findViewById(getBuyingCostTextId()) : null;

        sellingNetLotText = view != null ? view.findViewById(getSellingNetLotTextId()) : null;
        sellingPercentText = view != null ? view.findViewById(getSellingPercentTextId()) : null;
        sellingCostText = view != null ? view.findViewById(getSellingCostTextId()) : null;

        headerNameText = view != null ? view.findViewById(getHeaderNameTextId()) : null;
        headerCodeText = view != null ? view.findViewById(getHeaderCodeTextId()) : null;
        headerLotText = view != null ? view.findViewById(getHeaderLotTextId()) : null;
        headerPriceText = view != null ? view.findViewById(getHeaderPriceTextId()) : null;
        headerAmountText = view != null ? view.findViewById(getHeaderAmountTextId()) : null;

        // The header fields here come from the root view and replace any set by an earlier
        // bindHeaderView.
        headerPercentText = view != null ? view.findViewById(getHeaderPercentTextId()) : null;

        arrowImage = view != null ? view.findViewById(getArrowImageId()) : null;

        expandImage = view != null ? view.findViewById(getExpandImageId()) : null;

        startDateText = view != null ? view.findViewById(getStartDateTextId()) : null;
        endDateText = view != null ? view.findViewById(getEndDateTextId()) : null;

        datePicker = view != null ?  view.findViewById(getDatePickerId()) : null;

        loaderView = view != null ? view.findViewById(getLoaderViewId()) : null;

        buyingRecycler  = view != null ? view.findViewById(getBuyingRecyclerId()) : null;
        sellingRecycler  = view != null ? view.findViewById(getSellingRecyclerId()) : null;
        agentRecycler  = view != null ? view.findViewById(getAgentRecyclerId()) : null;

        // The checkable layout and content frame have no counterpart in bindHeaderView, so only
        // this root view supplies them.
        checkableLayout = view != null ? view.findViewById(getCheckableLayoutId()) : null;

        contentFrame = view != null ? view.findViewById(getContentFrameId()) : null;

    }

    /**
     * Final, so subclasses cannot change how the header is bound. headerView must not be null: the
     * first findViewById would throw NullPointerException, and by then the eight header fields
     * have already been cleared.
     */
    public final void bindHeaderView(View headerView) {

        // Clearing first means that, if a lookup below throws, the fields not yet resolved are
        // null instead of still pointing into an earlier view.
        headerFlagImage = null;
        headerLogoImage = null;

        headerCodeText = null;
        headerLotText = null;
        headerPercentText = null;
        headerNameText = null;
        headerPriceText = null;
        headerAmountText = null;

        headerCodeText = headerView.findViewById(getHeaderCodeTextId());
        headerLotText = headerView.findViewById(getHeaderLotTextId());
        headerPercentText = headerView.findViewById(getHeaderPercentTextId());
        headerNameText = headerView.findViewById(getHeaderNameTextId());
        headerPriceText = headerView.findViewById(getHeaderPriceTextId());
        headerAmountText = headerView.findViewById(getHeaderAmountTextId());

        // The images are resolved last, after the six text fields.
        headerLogoImage = headerView.findViewById(getHeaderLogoImageId());
        headerFlagImage = headerView.findViewById(getHeaderFlagImageId());
    }

    public ImageView getExpandImage() {
        return expandImage;
    }

    public CheckableLinearLayout getCheckableLayout() {
        return checkableLayout;
    }

    public MtxTextView getHeaderCodeText() {
        return headerCodeText;
    }

    public MtxTextView getHeaderPriceText() {
        return headerPriceText;
    }

    public MtxTextView getHeaderNameText() {
        return headerNameText;
    }

    public MtxTextView getHeaderLotText() {
        return headerLotText;
    }

    public MtxTextView getHeaderPercentText() {
        return headerPercentText;
    }

    public MtxTextView getHeaderAmountText() {
        return headerAmountText;
    }

    public FrameLayout getContentFrame() {
        return contentFrame;
    }

    /**
     * Null until bindHeaderView has run, because onBind never sets this field.
     */
    public MtxImageView getHeaderLogoImage() {
        return headerLogoImage;
    }

    public MtxImageView getHeaderFlagImage() {
        return headerFlagImage;
    }

    /**
     * Null before onBind, after onBind(null), or when the loader id is absent from the layout.
     */
    public MtxLoaderView getLoaderView() {
        return loaderView;
    }

}
