/*
 * Holds the company card screen's widgets, found by resource id in a bound root view. Subclasses
 * supply each id through the abstract getters. onBind looks each id up in the root view passed to
 * it and stores the result, and the public getters return those stored references. A reference is
 * null before the first onBind, after an onBind with a null root, or when the root has no view
 * with that id, so callers must check for null. A later onBind overwrites every reference.
 */
package com.evrozo.companycard.view;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class CompanyCardViewBase extends BusinessViewHolder {
    // BINDING ALANLARI
    private MtxLoaderView loaderView;
    /**
     * These references, like loaderView above, are assigned only in onBind; the getters below
     * return them without any new lookup.
     */
    private RecyclerView recyclerView;
    private NestedScrollView contentLayout;
    private MtxTextView emptyTextView;
    private MtxTextView descriptionView;
    private MtxTextView activityAreaView;
    private MtxTextView addressView;
    private MtxTextView phoneView;
    private MtxTextView faxNoView;
    private MtxTextView webSiteView;
    private MtxTextView capitalView;
    private MtxTextView partnerTab;
    private MtxTextView participationTab;
    private MtxTextView positionTab;
    private MtxTextView partnerInfoView;
    private MtxTextView participationListView;
    private MtxTextView partnerListView;
    private MtxTextView partnerFooterView;
    private MtxTextView positionHeaderView;
    private MtxTextView positionListView;

    // RESOURCE-ID SAĞLAYANLAR
    public abstract int getLoaderViewId();

    /**
     * Each id must point to a view of the matching field's type. findViewById's generic result is
     * assigned straight to the typed field, so a view of another type fails with a class cast
     * during onBind.
     */
    public abstract int getRecyclerViewId();

    public abstract int getContentScrollViewId();

    public abstract int getNoSymbolSelectedViewId();

    public abstract int getCompanyDescriptionViewId();

    public abstract int getSectorViewId();

    public abstract int getAddressViewId();

    public abstract int getPhoneViewId();

    public abstract int getFaxViewId();

    public abstract int getWebsiteViewId();

    public abstract int getCompanyCapitalViewId();

    public abstract int getPartnersSectionTitleViewId();

    public abstract int getParticipationsSectionTitleViewId();

    public abstract int getPositionsSectionTitleViewId();

    public abstract int getPartnerTypeColumnTitleViewId();

    public abstract int getParticipationNameColumnTitleViewId();

    public abstract int getPercentageColumnTitleViewId();

    public abstract int getCapitalColumnTitleViewId();

    public abstract int getTitleColumnTitleViewId();

    public abstract int getValueColumnTitleViewId();

    /** A header view; the layouts of this app have none, so it is not bound. */
    public abstract int getHeaderViewId();

    @Override
    public void onBind(View rootView) {
        // Each lookup repeats the null check on rootView, so a null root leaves every field null
        // instead of throwing.
        loaderView = rootView != null ? rootView.findViewById(getLoaderViewId()) : null;
        recyclerView = rootView != null ? rootView.findViewById(getRecyclerViewId()) : null;
        contentLayout = rootView != null ? rootView.findViewById(getContentScrollViewId()) : null;
        emptyTextView = rootView != null ? rootView.findViewById(getNoSymbolSelectedViewId()) : null;
        descriptionView = rootView != null ? rootView.findViewById(getCompanyDescriptionViewId()) : null;
        activityAreaView = rootView != null ? rootView.findViewById(getSectorViewId()) : null;
        addressView = rootView != null ? rootView.findViewById(getAddressViewId()) : null;
        phoneView = rootView != null ? rootView.findViewById(getPhoneViewId()) : null;
        faxNoView = rootView != null ? rootView.findViewById(getFaxViewId()) : null;
        webSiteView = rootView != null ? rootView.findViewById(getWebsiteViewId()) : null;
        capitalView = rootView != null ? rootView.findViewById(getCompanyCapitalViewId()) : null;
        // The three section title views are stored in the tab fields.
        partnerTab = rootView != null ? rootView.findViewById(getPartnersSectionTitleViewId()) : null;
        participationTab = rootView != null ? rootView.findViewById(getParticipationsSectionTitleViewId()) : null;
        positionTab = rootView != null ? rootView.findViewById(getPositionsSectionTitleViewId()) : null;
        // From here the field names differ from the ids they take. The partner-type,
        // participation-name, percentage, capital, title and value column titles are stored in
        // partnerInfoView, participationListView, partnerListView, partnerFooterView,
        // positionHeaderView and positionListView, in that order.
        partnerInfoView = rootView != null ? rootView.findViewById(getPartnerTypeColumnTitleViewId()) : null;
        participationListView = rootView != null ? rootView.findViewById(getParticipationNameColumnTitleViewId()) : null;
        partnerListView = rootView != null ? rootView.findViewById(getPercentageColumnTitleViewId()) : null;
        partnerFooterView = rootView != null ? rootView.findViewById(getCapitalColumnTitleViewId()) : null;
        positionHeaderView = rootView != null ? rootView.findViewById(getTitleColumnTitleViewId()) : null;
        positionListView = rootView != null ? rootView.findViewById(getValueColumnTitleViewId()) : null;
    }

    /**
     * Returns the reference from the last onBind, or null if that lookup found nothing or onBind
     * has not run.
     */
    public MtxLoaderView getLoaderView() {
        return loaderView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public NestedScrollView getContentLayout() {
        return contentLayout;
    }

    public MtxTextView getEmptyTextView() {
        return emptyTextView;
    }

    public MtxTextView getDescriptionView() {
        return descriptionView;
    }

    public MtxTextView getActivityAreaView() {
        return activityAreaView;
    }

    public MtxTextView getAddressView() {
        return addressView;
    }

    public MtxTextView getPhoneView() {
        return phoneView;
    }

    public MtxTextView getFaxNoView() {
        return faxNoView;
    }

    public MtxTextView getWebSiteView() {
        return webSiteView;
    }

    public MtxTextView getCapitalView() {
        return capitalView;
    }

    public MtxTextView getPartnerTab() {
        return partnerTab;
    }

    public MtxTextView getParticipationTab() {
        return participationTab;
    }

    public MtxTextView getPositionTab() {
        return positionTab;
    }

    public MtxTextView getPartnerInfoView() {
        return partnerInfoView;
    }

    public MtxTextView getParticipationListView() {
        return participationListView;
    }

    /**
     * Returns the percentage column title view, though the name suggests a list.
     */
    public MtxTextView getPartnerListView() {
        return partnerListView;
    }

    public MtxTextView getPartnerFooterView() {
        return partnerFooterView;
    }

    public MtxTextView getPositionHeaderView() {
        return positionHeaderView;
    }

    /**
     * Returns the value column title view.
     */
    public MtxTextView getPositionListView() {
        return positionListView;
    }
}
