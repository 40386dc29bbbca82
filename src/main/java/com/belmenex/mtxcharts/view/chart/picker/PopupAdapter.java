/*
 * Adapts the settings popup's strings into rows inflated from a layout resource and colored from
 * the chart API's current theme. Each label passes through formatLabel, which returns the item
 * unchanged unless a subclass overrides it.
 */
package com.belmenex.mtxcharts.view.chart.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chart.resource.ResourceIds;

import com.evrozo.mobile.uiframework.widgets.BaseListAdapter;
import com.evrozo.mobile.uiframework.widgets.ItemViewHolder;
import com.veldefen.NDChartAPI;
import com.veldefen.common.NDChartTheme;

import java.util.List;

public class PopupAdapter extends BaseListAdapter<String> {

    public PopupAdapter(List<String> items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The theme is read on every bind, so rows bound after a theme change use the new colors.
        NDChartTheme theme = NDChartAPI.getInstance().getTheme();
        holder.getContainer().setBackgroundColor(theme.getActionBarColor());
        holder.getTextView().setTextColor(theme.getActionBarTextColor());
    }

    @Override
    protected String getItemText(String item) {
        return formatLabel(item);
    }

    @Override
    protected ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, as RecyclerView requires; the parent is used
        // only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.secondaryLayoutId, parent, false);
        return new PopupItemHolder(view);
    }

    protected String formatLabel(String item) {
        return item;
    }
}
