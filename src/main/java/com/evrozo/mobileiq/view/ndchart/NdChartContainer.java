/*
 * Chart view holder that tells its base class to place the chart inside the
 * R.id.fl_chart_container view.
 */
package com.evrozo.mobileiq.view.ndchart;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxcharts.view.chart.ChartViewHolder;

public class NdChartContainer extends ChartViewHolder {

    @Override
    protected int getContainerId() {
        return R.id.fl_chart_container;
    }
}
