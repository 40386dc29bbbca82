/*
 * Callbacks BaseChartView forwards for back, toolbar and settings popup clicks.
 */
package com.belmenex.mtxcharts.view.chart;

import android.view.View;

public interface ChartListener {

    void chartBackButtonClicked();
    void onToolbarButtonClicked(View v);

    void onPopupItemSelected(int position, String item);
}
