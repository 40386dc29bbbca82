/*
 * Holds the list screen's widgets in two groups: four found in onBind from the screen layout, and
 * ten header buttons found in bindFilterLayout each time a header is inflated. Ids come from
 * abstract getters in subclasses, and a lookup that misses leaves null, which callers test with
 * isPresent before use. getFilterMenuItemId is never looked up as a view; it is only compared with
 * the selected menu item's id.
 */
package com.evrozo.mobile.mtxformationanalysis.view.list;

import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxRecyclerView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class ListViewHolder extends BusinessViewHolder {
    /**
     * The licence text, loader, recycler and filter container are set by onBind from the screen
     * layout.
     */
    private MtxTextView licenseMessageText;
    private MtxLoaderView loaderView;
    private MtxRecyclerView recyclerView;
    private ViewGroup filterContainer;
    /**
     * Header buttons: null until bindFilterLayout runs, then replaced each time a new header is
     * bound.
     */
    private View formationTypeButton;
    private View periodButton;
    private View symbolButton;
    private View statusButton;
    private View strengthButton;
    private View maxLineErrorButton;
    private View updateDateButton;
    private View confirmationDateButton;
    private View clearButton;
    private View refreshButton;

    public MtxTextView getLicenseMessageText() {
        return licenseMessageText;
    }

    public ViewGroup getFilterContainer() {
        return filterContainer;
    }

    // Rebinds the header buttons after the header layout has been replaced.
    public void bindFilterLayout(View view) {
        // Every button field gets a fresh lookup below, so a header lacking an id leaves that
        // field null rather than holding a view from the old header.
        formationTypeButton = null;
        periodButton = null;
        symbolButton = null;
        statusButton = null;
        strengthButton = null;
        maxLineErrorButton = null;
        updateDateButton = null;
        confirmationDateButton = null;
        formationTypeButton = view.findViewById(getFormationTypeButtonId());
        periodButton = view.findViewById(getPeriodButtonId());
        symbolButton = view.findViewById(getSymbolButtonId());
        statusButton = view.findViewById(getStatusButtonId());
        strengthButton = view.findViewById(getStrengthButtonId());
        maxLineErrorButton = view.findViewById(getMaxLineErrorButtonId());
        updateDateButton = view.findViewById(getUpdateDateButtonId());
        confirmationDateButton = view.findViewById(getConfirmationDateButtonId());
        // Clear and refresh are also searched for in the header view, not in the screen layout.
        clearButton = view.findViewById(getClearButtonId());
        refreshButton = view.findViewById(getRefreshButtonId());
    }

    /**
     * Binds only the screen-level views; header buttons stay null until bindFilterLayout runs.
     */
    @Override
    public void onBind(View view) {
        loaderView = (MtxLoaderView) view.findViewById(getLoaderViewId());
        recyclerView = (MtxRecyclerView) view.findViewById(getRecyclerViewId());
        licenseMessageText = (MtxTextView) view.findViewById(getLicenseMessageTextId());
        // The container must be a ViewGroup, since headers are inflated into it and removeAllViews
        // is called on it; any other view type throws ClassCastException here.
        filterContainer = (ViewGroup) view.findViewById(getFilterContainerId());
    }

    public View getConfirmationDateButton() {
        return confirmationDateButton;
    }

    public View getFormationTypeButton() {
        return formationTypeButton;
    }

    public View getMaxLineErrorButton() {
        return maxLineErrorButton;
    }

    public View getPeriodButton() {
        return periodButton;
    }

    public View getStatusButton() {
        return statusButton;
    }

    public View getStrengthButton() {
        return strengthButton;
    }

    public View getSymbolButton() {
        return symbolButton;
    }

    public View getUpdateDateButton() {
        return updateDateButton;
    }

    public View getClearButton() {
        return clearButton;
    }

    public View getRefreshButton() {
        return refreshButton;
    }

    /**
     * Each id must exist in the layout searched for it: the screen layout for the recycler,
     * licence text, filter container and loader, and the header layout for the ten buttons.
     */
    public abstract int getRecyclerViewId();

    public abstract int getLicenseMessageTextId();

    public abstract int getFilterContainerId();

    public abstract int getConfirmationDateButtonId();

    public abstract int getFormationTypeButtonId();

    public abstract int getMaxLineErrorButtonId();

    public abstract int getPeriodButtonId();

    public abstract int getStatusButtonId();

    public abstract int getStrengthButtonId();

    public abstract int getSymbolButtonId();

    public abstract int getUpdateDateButtonId();

    public abstract int getClearButtonId();

    public abstract int getRefreshButtonId();

    /**
     * Compared with MenuItem.getItemId in onOptionsItemSelected, so it must match the filter item
     * in the menu resource.
     */
    public abstract int getFilterMenuItemId();

    public abstract int getLoaderViewId();

    public MtxLoaderView getLoaderView() {
        return loaderView;
    }

    public MtxRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
