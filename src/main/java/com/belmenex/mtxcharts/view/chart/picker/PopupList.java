/*
 * Drop-down popup of strings used as the chart settings menu. It builds a PopupAdapter for its
 * items and tells the base popup which view in the inflated content is the list.
 */
package com.belmenex.mtxcharts.view.chart.picker;

import android.view.View;

import app.chart.resource.ChartIdRes;

import com.evrozo.mobile.uiframework.widgets.BaseListAdapter;
import com.evrozo.mobile.uiframework.widgets.DropDownPopup;

import java.util.List;

public class PopupList extends DropDownPopup<String> {
    public PopupList(View contentView, List<String> items) {
        super(contentView, items);
    }

    @Override
    protected BaseListAdapter<String> createAdapter(List<String> items) {
        return new PopupAdapter(items);
    }

    @Override
    protected int getRecyclerViewId() {
        // Must exist in the content layout that BaseChartView inflates for the popup.
        return ChartIdRes.popupList;
    }
}
