/*
 * Binds a fixed set of filter widgets from an inflated view. Each widget has three parts: an
 * abstract resource-id getter that a subclass supplies, a private field that onBind fills by
 * looking that id up, and a final getter that hands the field out. The ids are read only inside
 * onBind, so a subclass's id getters must be ready by the time onBind runs. Every widget getter
 * returns null until then.
 */
package com.evrozo.prime.view.moneyincomes.filter;

import android.view.View;

import com.evrozo.mobile.uiframework.widgets.MtxDoubleDatePicker;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

/**
 * Subclasses supply only the ids. Lookup and storage stay here, and because the getters are final
 * they cannot be overridden to return a different widget.
 */
public abstract class BaseFilterFragment extends BusinessViewHolder {
    private View filterLayout;
    private View sessionLayout;
    private MtxTextView infoText;
    private View symbolTypeLayout;
    private MtxTextView symbolTypeText;
    private View periodLayout;
    private MtxTextView periodText;
    private View dateRangeLayout;
    private MtxTextView startDateText;
    private MtxTextView endDateText;
    private MtxTextView patternText;
    private MtxTextView selectedDateText;
    private MtxDoubleDatePicker dateRangePicker;

    /**
     * Each *Id method pairs with the getter below it. onBind passes the returned value to
     * findViewById, so it must name a view inside the bound layout, or that getter yields null.
     */
    public abstract int getFilterLayoutId();

    public final View getFilterLayout() {
        return this.filterLayout;
    }

    public abstract int getSessionLayoutId();

    public final View getSessionLayout() {
        return this.sessionLayout;
    }

    public abstract int getSymbolTypeLayoutId();

    public final View getSymbolTypeLayout() {
        return this.symbolTypeLayout;
    }

    public abstract int getPeriodLayoutId();

    public final View getPeriodLayout() {
        return this.periodLayout;
    }

    public abstract int getDateRangeLayoutId();

    public final View getDateRangeLayout() {
        return this.dateRangeLayout;
    }

    public abstract int getInfoTextId();

    public final MtxTextView getInfoText() {
        return this.infoText;
    }

    public abstract int getSymbolTypeTextId();

    public final MtxTextView getSymbolTypeText() {
        return this.symbolTypeText;
    }

    public abstract int getPeriodTextId();

    public final MtxTextView getPeriodText() {
        return this.periodText;
    }

    public abstract int getStartDateTextId();

    public final MtxTextView getStartDateText() {
        return this.startDateText;
    }

    public abstract int getDatePickerId();

    public final MtxDoubleDatePicker getDateRangePicker() {
        return this.dateRangePicker;
    }

    public abstract int getEndDateTextId();

    public final MtxTextView getEndDateText() {
        return this.endDateText;
    }

    public abstract int getPatternTextId();

    public final MtxTextView getPatternText() {
        return this.patternText;
    }

    public abstract int getSelectedDateTextId();

    public final MtxTextView getSelectedDateText() {
        return this.selectedDateText;
    }

    /**
     * The same null-guarded lookup runs thirteen times, once per field, so a null view clears
     * every field instead of throwing. findViewById returns null for an id that is absent from the
     * view's hierarchy, which leaves just that field null.
     */
    @Override
    public void onBind(View view) {
        this.filterLayout = view == null ? null : view.findViewById(getFilterLayoutId());
        this.sessionLayout = view == null ? null : view.findViewById(getSessionLayoutId());
        this.symbolTypeLayout = view == null ? null : view.findViewById(getSymbolTypeLayoutId());
        this.periodLayout = view == null ? null : view.findViewById(getPeriodLayoutId());
        this.dateRangeLayout = view == null ? null : view.findViewById(getDateRangeLayoutId());
        // The casts take effect here. An id that names a view of another type throws
        // ClassCastException during onBind, not later when the getter is used.
        this.periodText = view == null ? null : (MtxTextView) view.findViewById(getPeriodTextId());
        this.symbolTypeText = view == null ? null : (MtxTextView) view.findViewById(getSymbolTypeTextId());
        this.startDateText = view == null ? null : (MtxTextView) view.findViewById(getStartDateTextId());
        this.dateRangePicker = view == null ? null : (MtxDoubleDatePicker) view.findViewById(getDatePickerId());
        this.endDateText = view == null ? null : (MtxTextView) view.findViewById(getEndDateTextId());
        this.selectedDateText = view == null ? null : (MtxTextView) view.findViewById(getSelectedDateTextId());
        this.patternText = view == null ? null : (MtxTextView) view.findViewById(getPatternTextId());
        this.infoText = view == null ? null : (MtxTextView) view.findViewById(getInfoTextId());
    }
}
