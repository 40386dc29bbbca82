package app.chart.study.config;

import app.chart.core.model.config.ChartConfig;

/** Holds the session's chart configuration; the plots read their settings from it. */
public class ChartConfigStore {
    private final ChartConfig config = new ChartConfig();

    public ChartConfig getConfig() {
        return config;
    }

    public ChartConfig getChartSettings() {
        return config;
    }
}
