/*
 * Keeps references to the filter screen's widgets, looked up once in onBind using ids that each
 * concrete subclass supplies through the abstract id getters. Every getter returns null until
 * onBind has run, and afterwards returns null for any id the layout lacks. The casts in onBind
 * expect each id to point at the widget type of its field; a different type throws
 * ClassCastException.
 */
package com.evrozo.mobile.mtxformationanalysis.view.filter;

import android.view.View;

import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class FilterViewHolder extends BusinessViewHolder {
    /**
     * Value labels for seven filter fields; the size has no label here and is entered through
     * sizeEditText instead.
     */
    private MtxTextView symbolView;
    private MtxTextView periodView;
    private MtxTextView formationTypeView;
    private MtxTextView strengthView;
    private MtxTextView statusView;
    private MtxTextView maxLineErrorView;
    private MtxTextView exchangeView;
    /**
     * Row containers for six fields; there is no symbol or strength row.
     */
    private View exchangeRow;
    private View periodRow;
    private View formationRow;
    private View statusRow;
    private View sizeRow;
    private View errorRow;
    private MtxEditText searchEditText;
    private MtxEditText sizeEditText;
    private MtxLoaderView loaderView;

    /**
     * Layout resource of the filter screen, supplied by the subclass; the ids returned below must
     * exist inside it for the getters to return non-null views.
     */
    public abstract int getLayoutResource();
    public MtxTextView getFormationTypeView() {
        return formationTypeView;
    }

    /**
     * All sixteen lookups search the same root view, so an id from another layout leaves its field
     * null rather than failing, and a second call replaces every reference.
     */
    @Override
    public void onBind(View view) {
        symbolView = (MtxTextView) view.findViewById(getSymbolViewId());
        periodView = (MtxTextView) view.findViewById(getPeriodViewId());
        formationTypeView = (MtxTextView) view.findViewById(getFormationTypeViewId());
        strengthView = (MtxTextView) view.findViewById(getStrengthViewId());
        statusView = (MtxTextView) view.findViewById(getStatusViewId());
        maxLineErrorView = (MtxTextView) view.findViewById(getMaxLineErrorViewId());
        exchangeView = (MtxTextView) view.findViewById(getExchangeViewId());
        exchangeRow = view.findViewById(getExchangeRowId());
        periodRow = view.findViewById(getPeriodRowId());
        formationRow = view.findViewById(getFormationRowId());
        statusRow = view.findViewById(getStatusRowId());
        sizeRow = view.findViewById(getSizeRowId());
        errorRow = view.findViewById(getErrorRowId());
        searchEditText = (MtxEditText) view.findViewById(getSearchEditId());
        sizeEditText = (MtxEditText) view.findViewById(getSizeEditId());
        loaderView = (MtxLoaderView) view.findViewById(getLoaderId());
    }

    /**
     * Like every getter here, returns null before onBind or when the layout has no matching id.
     */
    public MtxTextView getExchangeView() {
        return exchangeView;
    }

    public View getExchangeRow() {
        return exchangeRow;
    }

    public View getStatusRow() {
        return statusRow;
    }
    public View getFormationRow() {
        return formationRow;
    }

    public View getSizeRow() {
        return sizeRow;
    }

    public View getErrorRow() {
        return errorRow;
    }

    public View getPeriodRow() {
        return periodRow;
    }
    public MtxTextView getStatusView() {
        return statusView;
    }

    public MtxTextView getMaxLineErrorView() {
        return maxLineErrorView;
    }

    public MtxTextView getPeriodView() {
        return periodView;
    }

    public MtxEditText getSizeEditText() {
        return sizeEditText;
    }

    public MtxEditText getSearchEditText() {
        return searchEditText;
    }

    public MtxLoaderView getLoaderView() {
        return loaderView;
    }

    public MtxTextView getSymbolView() {
        return symbolView;
    }

    public MtxTextView getStrengthView() {
        return strengthView;
    }

    /**
     * Each id getter must name a view in the getLayoutResource layout; the six row ids may be
     * plain View containers, while the others must match the widget type cast in onBind.
     */
    protected abstract int getFormationTypeViewId();

    protected abstract int getExchangeViewId();

    protected abstract int getStatusViewId();

    protected abstract int getMaxLineErrorViewId();

    protected abstract int getPeriodViewId();

    protected abstract int getExchangeRowId();

    protected abstract int getStatusRowId();

    protected abstract int getFormationRowId();

    protected abstract int getSizeRowId();

    protected abstract int getErrorRowId();

    protected abstract int getPeriodRowId();

    protected abstract int getSizeEditId();

    protected abstract int getSearchEditId();

    protected abstract int getLoaderId();

    protected abstract int getSymbolViewId();

    protected abstract int getStrengthViewId();
}
