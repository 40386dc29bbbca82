/*
 * Row holder for the settings popup that gives its base class the IDs of the row container, label
 * and divider views.
 */
package com.belmenex.mtxcharts.view.chart.picker;

import android.view.View;

import app.chart.resource.ChartIdRes;

import com.evrozo.mobile.uiframework.widgets.ItemViewHolder;

public class PopupItemHolder extends ItemViewHolder {
    public PopupItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int containerId() {
        return ChartIdRes.popupItemContainer;
    }

    @Override
    protected int textViewId() {
        return ChartIdRes.popupItemLabel;
    }

    @Override
    protected int dividerId() {
        // The divider ID points at the popupItemIcon resource.
        return ChartIdRes.popupItemIcon;
    }
}
