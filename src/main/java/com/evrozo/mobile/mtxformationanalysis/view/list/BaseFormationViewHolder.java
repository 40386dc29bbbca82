/*
 * Looks up one text or image child per column of a formation row and keeps the references. The
 * constructor asks the subclass for each child's view id through abstract getters, casts each
 * result to the widget type and stores it, so the row is searched once per holder.
 * BaseFormationAdapter reads the references through the getters on each bind and skips any that
 * are null.
 */
package com.evrozo.mobile.mtxformationanalysis.view.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxImageView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

/**
 * RecyclerView tarafından kullanılan bir ViewHolder'dır.
 */
public abstract class BaseFormationViewHolder extends RecyclerView.ViewHolder {

    private MtxTextView symbolView;
    private MtxTextView periodView;
    private MtxTextView formationTypeView;
    private MtxTextView statusView;
    private MtxTextView updateDateView;
    private MtxTextView strengthView;
    private MtxTextView maxLineErrorView;
    private MtxImageView trendImage;
    private MtxTextView confirmationDateView;

    /**
     * These getters are called from the base constructor before any subclass field is initialized,
     * so they must return ids that do not depend on subclass instance fields.
     */
    protected abstract int getConfirmationDateId();
    protected abstract int getFormationTypeId();
    protected abstract int getMaxLineErrorId();
    protected abstract int getPeriodId();
    protected abstract int getStatusId();
    protected abstract int getStrengthId();
    protected abstract int getSymbolId();
    protected abstract int getTrendImageId();
    protected abstract int getUpdateDateId();

    public BaseFormationViewHolder(View view) {
        super(view);

        // findViewById returns null when the inflated layout lacks the id, which lets a layout for
        // one ListMode omit columns; a child of another widget type under the id throws
        // ClassCastException here.
        symbolView = (MtxTextView) view.findViewById(getSymbolId());
        periodView = (MtxTextView) view.findViewById(getPeriodId());
        formationTypeView = (MtxTextView) view.findViewById(getFormationTypeId());
        trendImage = (MtxImageView) view.findViewById(getTrendImageId());
        statusView = (MtxTextView) view.findViewById(getStatusId());
        strengthView = (MtxTextView) view.findViewById(getStrengthId());
        maxLineErrorView = (MtxTextView) view.findViewById(getMaxLineErrorId());
        updateDateView = (MtxTextView) view.findViewById(getUpdateDateId());
        confirmationDateView = (MtxTextView) view.findViewById(getConfirmationDateId());
    }

    public MtxImageView getTrendImage() {
        return trendImage;
    }

    public MtxTextView getConfirmationDateView() {
        return confirmationDateView;
    }

    public MtxTextView getFormationTypeView() {
        return formationTypeView;
    }

    public MtxTextView getMaxLineErrorView() {
        return maxLineErrorView;
    }

    public MtxTextView getPeriodView() {
        return periodView;
    }

    public MtxTextView getStatusView() {
        return statusView;
    }

    public MtxTextView getStrengthView() {
        return strengthView;
    }

    public MtxTextView getSymbolView() {
        return symbolView;
    }

    public MtxTextView getUpdateDateView() {
        return updateDateView;
    }
}
