package com.veldefen.atas.framework.markets.studies.chart;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.StudySettings;

/** The settings of a chart's price study: only the chart data it belongs to. */
public class ChartSettings extends StudySettings {
    public ChartSettings(ChartData chartData) {
        super(Chart.PROPERTY, null, null);
        this.chartData = chartData;
    }
}
