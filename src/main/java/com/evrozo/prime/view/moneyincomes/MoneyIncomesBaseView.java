/*
 * Finds and holds the widgets of a money incomes screen, so callers reach them through final
 * getters instead of repeating lookups. Each widget id comes from an abstract getter that a
 * subclass implements for its own layout. onBind looks up the main set in the bound view, and
 * bindHeaderView separately looks up the header widgets in a header view. Fields stay null until
 * the matching bind call runs, and each later call overwrites what the earlier one stored.
 * headerText is written by both bind methods, so whichever ran last decides which view it points
 * into.
 */
package com.evrozo.prime.view.moneyincomes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxImageView;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

/**
 * Base view holder for the money incomes screens; subclasses supply the view ids.
 */
public abstract class MoneyIncomesBaseView extends BusinessViewHolder {

    /**
     * Lists for the ask and bid sides plus two lists for the land layout; all four are located
     * only in onBind and keep their previous value until onBind runs again.
     */
    private RecyclerView    askRecycler;
    private RecyclerView    bidRecycler;
    private RecyclerView    landRecycler;
    private RecyclerView    landBottomRecycler;

    /**
     * Bid, ask and difference percentage labels in two sets, plus the three land labels; these
     * nine fields are written only by onBind.
     */
    private MtxTextView     bidPercentText;
    private MtxTextView     askPercentText;
    private MtxTextView     percentDiffText;
    private MtxTextView     bidOtherText;
    private MtxTextView     askOtherText;
    private MtxTextView     diffOtherText;
    private MtxTextView     landTopText;
    private MtxTextView     landBottomText;
    private MtxTextView     landDiffText;

    /**
     * container is cast to ViewGroup in onBind, so its id must name a ViewGroup or the cast throws
     * ClassCastException.
     */
    private NestedScrollView    scrollView;
    private ViewGroup           container;
    private RecyclerView        bottomRecycler;

    /**
     * contentView and emptyView are stored as plain View without a cast, so any widget type may
     * sit behind their ids.
     */
    private MtxLoaderView   loaderView;
    private View            contentView;
    private View            emptyView;

    private MtxTextView     titleText;
    private MtxTextView     subtitleText;
    private MtxTextView     dateText;
    private MtxTextView     timeText;
    private MtxTextView     priceText;
    private MtxTextView     volumeText;
    /**
     * Written by onBind from the main view and again by bindHeaderView from the header view.
     */
    private MtxTextView     headerText;
    private MtxTextView     totalText;
    private MtxTextView     sellText;
    private MtxTextView     totalSellText;
    private MtxTextView     sellVolumeText;
    private MtxTextView     bidVolumeText;
    private MtxTextView     askVolumeText;
    private MtxTextView     netText;
    private MtxTextView     netValueText;
    private MtxTextView     percentText;
    private MtxTextView     percentOtherText;
    /**
     * leftIcon and rightIcon are cast to plain ImageView, so any ImageView subclass behind those
     * ids is accepted.
     */
    private ImageView       leftIcon;
    private ImageView       rightIcon;
    /**
     * headerIcon and headerImage are filled only by bindHeaderView, so after onBind alone their
     * getters return null.
     */
    private MtxImageView    headerIcon;
    private MtxImageView    headerImage;
    private MtxTextView     footerText;

    /**
     * Passing null does not throw: every field assigned here becomes null. headerIcon and
     * headerImage are not touched by this method.
     */
    @Override
    public void onBind(@Nullable View view) {
        // Each lookup repeats the null check on its own line. findViewById yields null when the id
        // is absent from the hierarchy, so a layout lacking a widget leaves only that field null.
        // A widget of the wrong type makes the explicit cast throw ClassCastException.
        this.loaderView             =       view != null ? (MtxLoaderView) view.findViewById(getLoaderViewId()) : null;
        this.scrollView             =       view != null ? (NestedScrollView) view.findViewById(getScrollViewId()) : null;
        this.contentView            =       view != null ? view.findViewById(getContentViewId()) : null;
        this.emptyView              =       view != null ? view.findViewById(getEmptyViewId()) : null;

        // The percentage ids are resolved before the general labels; the order has no effect
        // because each lookup is independent.
        this.bidPercentText         =       view != null ? (MtxTextView) view.findViewById(getBidPercentTextId()) : null;
        this.askPercentText         =       view != null ? (MtxTextView) view.findViewById(getAskPercentTextId()) : null;
        this.percentDiffText        =       view != null ? (MtxTextView) view.findViewById(getPercentDiffTextId()) : null;
        this.bidOtherText           =       view != null ? (MtxTextView) view.findViewById(getBidOtherTextId()) : null;
        this.askOtherText           =       view != null ? (MtxTextView) view.findViewById(getAskOtherTextId()) : null;
        this.diffOtherText          =       view != null ? (MtxTextView) view.findViewById(getDiffOtherTextId()) : null;

        this.landTopText            =       view != null ? (MtxTextView) view.findViewById(getLandTopTextId()) : null;
        this.landBottomText         =       view != null ? (MtxTextView) view.findViewById(getLandBottomTextId()) : null;
        this.landDiffText           =       view != null ? (MtxTextView) view.findViewById(getLandDiffTextId()) : null;

        // The general labels, container and icons are looked up the same way. Any of them may be
        // null if the subclass returns an id that this layout lacks.
        titleText = view != null ? (MtxTextView) view.findViewById(getTitleTextId()) : null;
        subtitleText = view != null ? (MtxTextView) view.findViewById(getSubtitleTextId()) : null;
        dateText = view != null ? (MtxTextView) view.findViewById(getDateTextId()) : null;
        timeText = view != null ? (MtxTextView) view.findViewById(getTimeTextId()) : null;
        priceText = view != null ? (MtxTextView) view.findViewById(getPriceTextId()) : null;
        volumeText = view != null ? (MtxTextView) view.findViewById(getVolumeTextId()) : null;
        container = view != null ? (ViewGroup) view.findViewById(getContainerId()) : null;
        headerText = view != null ? (MtxTextView) view.findViewById(getHeaderTextId()) : null;
        totalText = view != null ? (MtxTextView) view.findViewById(getTotalTextId()) : null;
        sellText = view != null ? (MtxTextView) view.findViewById(getSellTextId()) : null;
        totalSellText = view != null ? (MtxTextView) view.findViewById(getTotalSellTextId()) : null;
        sellVolumeText = view != null ? (MtxTextView) view.findViewById(getSellVolumeTextId()) : null;
        bidVolumeText  = view != null ?   (MtxTextView) view.findViewById(getBidVolumeTextId()) : null;
        askVolumeText  = view != null ?   (MtxTextView) view.findViewById(getAskVolumeTextId()) : null;
        netText = view != null ? (MtxTextView) view.findViewById(getNetTextId()) : null;
        netValueText  = view != null ? (MtxTextView) view.findViewById(getNetValueTextId()) : null;
        percentText  = view != null ? (MtxTextView) view.findViewById(getPercentTextId()) : null;
        percentOtherText  = view != null ? (MtxTextView) view.findViewById(getPercentOtherTextId()) : null;
        leftIcon  = view != null ? (ImageView) view.findViewById(getLeftIconId()) : null;
        rightIcon  = view != null ? (ImageView) view.findViewById(getRightIconId()) : null;
        footerText = view != null ? (MtxTextView) view.findViewById(getFooterTextId()) : null;

        // The recyclers are only located here; nothing in this class attaches an adapter or layout
        // manager, so callers have to do that before showing data.
        bidRecycler  = view != null ?   (RecyclerView) view.findViewById(getBidRecyclerId()) : null;
        askRecycler  = view != null ?   (RecyclerView) view.findViewById(getAskRecyclerId()) : null;

        landRecycler  = view != null ?   (RecyclerView) view.findViewById(getLandRecyclerId()) : null;
        landBottomRecycler  = view != null ?   (RecyclerView) view.findViewById(getLandBottomRecyclerId()) : null;

        bottomRecycler= view != null ? (RecyclerView) view.findViewById(getBottomRecyclerId()) : null;
    }

    /**
     * Each getter returns the value stored by the last bind call. That value is null before
     * binding, after onBind(null), or when the layout lacks the id, so callers need a null check.
     * The getters are final, so a subclass cannot redirect them to other views.
     */
    public final MtxLoaderView getLoaderView() {
        return this.loaderView;
    }

    public final NestedScrollView getScrollView() {
        return this.scrollView;
    }

    /**
     * Returned as plain View because onBind stores it without a cast.
     */
    public final View getContentView() {
        return contentView;
    }

    public final View getEmptyView() {
        return emptyView;
    }

    public final MtxTextView getTitleText() {
        return titleText;
    }

    public final MtxTextView getSubtitleText() {
        return subtitleText;
    }

    public final MtxTextView getDateText() {
        return dateText;
    }

    public final MtxTextView getTimeText() {
        return timeText;
    }

    public final MtxTextView getPriceText() {
        return priceText;
    }

    public final MtxTextView getVolumeText() {
        return volumeText;
    }

    /**
     * Returned as ViewGroup, matching the cast in onBind.
     */
    public final ViewGroup getContainer() {
        return container;
    }

    public final MtxTextView getHeaderText() {
        return headerText;
    }

    public final RecyclerView getBottomRecycler() {
        return bottomRecycler;
    }

    public final MtxTextView getTotalText() {
        return totalText;
    }

    public final MtxTextView getSellText() {
        return sellText;
    }

    public final MtxTextView getTotalSellText() {
        return totalSellText;
    }

    public final MtxTextView getSellVolumeText() {
        return sellVolumeText;
    }

    public final MtxTextView getBidVolumeText() {
        return bidVolumeText;
    }

    public final MtxTextView getAskVolumeText() {
        return askVolumeText;
    }

    public final MtxTextView getNetText() {
        return netText;
    }

    public final MtxTextView getNetValueText() {
        return netValueText;
    }

    public final MtxTextView getPercentText() {
        return percentText;
    }

    public final MtxTextView getPercentDiffText() {
        return percentDiffText;
    }
    public final MtxTextView getPercentOtherText() {
        return percentOtherText;
    }

    /**
     * Returned as plain ImageView, matching the cast in onBind.
     */
    public final ImageView getLeftIcon() {
        return leftIcon;
    }

    public final ImageView getRightIcon() {
        return rightIcon;
    }

    public final MtxTextView getFooterText() {
        return footerText;
    }

    /**
     * For example, after onBind(null) this returns null until onBind runs again with a real view.
     */
    public final RecyclerView getAskRecycler() {
        return askRecycler;
    }

    public final RecyclerView getBidRecycler() {
        return bidRecycler;
    }

    public final RecyclerView getLandRecycler() {
        return landRecycler;
    }

    public final RecyclerView getLandBottomRecycler() {
        return landBottomRecycler;
    }

    public final MtxTextView getBidPercentText() {
        return bidPercentText;
    }

    public final MtxTextView getAskPercentText() {
        return askPercentText;
    }

    public final MtxTextView getLandDiffText() {
        return landDiffText;
    }

    public final MtxTextView getLandTopText() {
        return landTopText;
    }

    public final MtxTextView getLandBottomText() {
        return landBottomText;
    }

    public final MtxTextView getBidOtherText() {
        return bidOtherText;
    }

    public final MtxTextView getAskOtherText() {
        return askOtherText;
    }

    public final MtxTextView getDiffOtherText() {
        return diffOtherText;
    }

    /**
     * Filled only by bindHeaderView, so these two return null until that method has run.
     */
    public final MtxImageView getHeaderIcon() {
        return headerIcon;
    }

    public final MtxImageView getHeaderImage() {
        return headerImage;
    }


    /**
     * In this method bind layout fields from given layout view
     * @param headerView layout view
     */
    public final void bindHeaderView(@NonNull View headerView) {
        // Both header images are cleared before the lookups; each is then reassigned from
        // headerView, which can leave it null if headerView lacks the id.
        headerIcon = null;
        headerImage = null;
        headerText = null;
        // This replaces any headerText found by onBind. The field now points into headerView until
        // onBind runs again.
        headerText = headerView.findViewById(getHeaderTextId());
        // These lookups use the generic findViewById, so the result type is inferred from the
        // variable; a widget of another type raises ClassCastException at the assignment.
        MtxTextView subtitleText = headerView.findViewById(getHeaderSubtitleId());
        MtxTextView value1Text = headerView.findViewById(getHeaderValue1Id());
        MtxTextView value2Text = headerView.findViewById(getHeaderValue2Id());
        MtxTextView value3Text = headerView.findViewById(getHeaderValue3Id());
        MtxTextView value4Text = headerView.findViewById(getHeaderValue4Id());
        MtxTextView value5Text = headerView.findViewById(getHeaderValue5Id());
        MtxTextView value6Text = headerView.findViewById(getHeaderValue6Id());
        headerIcon = headerView.findViewById(getHeaderIconId());
        headerImage = headerView.findViewById(getHeaderImageId());
    }

    /**
     * Each abstract getter returns a layout resource id supplied by the subclass. These values
     * feed findViewById in onBind or bindHeaderView, and an id missing from the bound view leaves
     * the matching field null.
     */
    public abstract int getHeaderId();

    /**
     * Used by both onBind and bindHeaderView, so this one id has to identify the header label in
     * whichever view each method receives.
     */
    public abstract int getHeaderTextId();

    public abstract int getHeaderSubtitleId();

    /**
     * Value ids one to six, like the subtitle id, are looked up only in the header view given to
     * bindHeaderView.
     */
    public abstract int getHeaderValue1Id();

    public abstract int getHeaderValue2Id();

    public abstract int getHeaderValue3Id();

    public abstract int getHeaderValue4Id();

    public abstract int getHeaderValue5Id();

    /**
     * Looked up in the main view by onBind.
     */
    public abstract int getPercentTextId();

    public abstract int getPercentOtherTextId();

    public abstract int getHeaderValue6Id();

    public abstract int getHeaderIconId();

    public abstract int getHeaderImageId();

    public abstract int getFooterId();

    public abstract int getFooterTextId();

    /**
     * The scroll view id has to name a NestedScrollView, because onBind casts the lookup result to
     * that type.
     */
    public abstract int getScrollViewId();

    /**
     * The loader id has to name an MtxLoaderView, because onBind casts the lookup result to that
     * type.
     */
    public abstract int getLoaderViewId();

    public abstract int getContentViewId();

    public abstract int getEmptyViewId();

    public abstract int getTitleTextId();

    public abstract int getSubtitleTextId();

    public abstract int getDateTextId();

    public abstract int getTimeTextId();

    public abstract int getPriceTextId();

    public abstract int getVolumeTextId();

    public abstract int getSellTextId();

    public abstract int getSellVolumeTextId();

    /**
     * The container id has to name a ViewGroup, because onBind casts the lookup result to that
     * type.
     */
    public abstract int getContainerId();

    public abstract int getPlaceholderId();

    public abstract int getBottomRecyclerId();

    public abstract int getTotalTextId();

    public abstract int getTotalSellTextId();

    public abstract int getBidVolumeTextId();

    public abstract int getNetTextId();

    public abstract int getAskVolumeTextId();

    public abstract int getNetValueTextId();

    public abstract int getLeftIconId();

    public abstract int getRightIconId();

    /**
     * The four recycler ids have to name RecyclerView widgets, because onBind casts each lookup
     * result to that type.
     */
    public abstract int getBidRecyclerId();

    public abstract int getAskRecyclerId();

    public abstract int getLandRecyclerId();

    public abstract int getLandBottomRecyclerId();

    public abstract int getBidPercentTextId();

    public abstract int getAskPercentTextId();

    public abstract int getPercentDiffTextId();

    public abstract int getLandDiffTextId();

    public abstract int getLandTopTextId();

    public abstract int getLandBottomTextId();

    public abstract int getBidOtherTextId();

    public abstract int getAskOtherTextId();

    public abstract int getDiffOtherTextId();
}
