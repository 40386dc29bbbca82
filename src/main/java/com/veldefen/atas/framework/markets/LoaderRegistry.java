package com.veldefen.atas.framework.markets;

/**
 * Study loaders registered for a chart report to its listener: the chart data events of
 * ChartDataListener.FullChartListener plus the loader's own start, update and failure events.
 */
public interface LoaderRegistry {

    interface FullChartListener extends ChartDataListener.FullChartListener {
        void onLoaderStarted(ChartLoader loader);

        void onLoaderUpdated(ChartLoader loader);

        void onBadSymbol(ChartLoader loader);

        void onInstrumentInfo(ChartLoader loader);
    }
}
