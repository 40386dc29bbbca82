/*
 * Where the chart toolbar goes; BaseChartView sends BOTTOM as code 3 and TOP as 2.
 */
package com.belmenex.mtxcharts.view.chart;

public enum ToolbarPosition {
    TOP,
    BOTTOM
}
