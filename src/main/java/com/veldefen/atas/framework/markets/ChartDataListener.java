/*
 * Listener interfaces for chart data events, each adding callbacks to the one it extends:
 * after-update listeners also receive increase events, and full listeners receive all of them plus
 * rebuild and not-available notices.
 */
package com.veldefen.atas.framework.markets;

public interface ChartDataListener {
    public static interface BeforeIncreaseListener extends ChartDataListener {
        public void beforeChartDataIncreased(ChartInterest interest);
    }

    public static interface AfterIncreaseListener extends ChartDataListener {
        public void afterChartDataIncreased(ChartInterest interest);
    }

    public static interface AfterUpdateListener extends AfterIncreaseListener {
        public void afterChartDataUpdated(ChartInterest interest);
    }

    public static interface FullChartListener extends AfterUpdateListener, BeforeIncreaseListener {
        public void onChartDataRebuild(ChartInterest interest);

        public void onChartDataNotAvailable(ChartInterest interest);
    }
}
