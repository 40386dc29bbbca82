package app.chart.study.config;

import app.chart2.util.IdGenerator;

/**
 * The chart session's configuration: the ids of the studies and series it builds, and how many
 * bars a chart keeps.
 */
public class ChartConfigStore {
    /** Bars a chart keeps; the series controller never loads more than this. */
    public static final int DEFAULT_POINT_COUNT = 1000;

    private final IdGenerator ids = new IdGenerator();

    public IdGenerator getConfig() {
        return ids;
    }

    public ChartConfigStore getChartSettings() {
        return this;
    }

    public int getPointCount() {
        return DEFAULT_POINT_COUNT;
    }
}
