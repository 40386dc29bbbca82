/*
 * Holds the view group that BaseChartView fills with the chart; subclasses give its ID, and
 * getChartContainer returns null until onViewSet finds it.
 */
package com.belmenex.mtxcharts.view.chart;

import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.framework.ui.BaseViewHolder;

public abstract class ChartViewHolder extends BaseViewHolder {

    private ViewGroup chartContainer;

    @Override
    public void onViewSet(View itemView) {
        chartContainer = (ViewGroup) itemView.findViewById(getContainerId());
    }

    public ViewGroup getChartContainer() {
        return chartContainer;
    }

    protected abstract int getContainerId();

}
