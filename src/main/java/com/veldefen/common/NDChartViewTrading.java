package com.veldefen.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.chart.ChartSurfaceView;
import app.chart.series.ChartPanel;
import app.chart.task.ChartLoadTask;
import trading.chart.TradingChart;
import trading.chart.TradingChartController;

import com.veldefen.NDChartAPI;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.io.IOException;

/** The chart view of the trading chart: loads the chart on the API's thread pool into a drawing surface. */
public class NDChartViewTrading extends NDChartView {
    public ChartSurfaceView surface;

    public NDChartViewTrading(Context context) {
        super(context);
    }

    @Override
    public void loadChart() {
        final NDChartAPI api = NDChartAPI.getInstance();
        if (surface == null) {
            surface = new ChartSurfaceView(getContext(), listener);
            addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        new ChartLoadTask(api, instrument, settings, surface, listener, titleVisibility, chartPadding, chartMargins, chartOverscrollRight) {
            @Override
            public void onSetMainChart(ChartPanel chart) {
                surface.setChart(chart);
            }

            @Override
            public void onFinishLoading(Exception exception) {
                if (listener == null) {
                    return;
                }
                if (exception != null) {
                    listener.onFailedLoadingChart(NDChartViewTrading.this);
                } else {
                    // The view is built by NDChartAPI.buildNewChartView from an activity.
                    listener.onSuccessfullyLoadingChart(NDChartViewTrading.this, new LoadedChartController((Activity) getContext()));
                }
            }
        }.executeAsync(api.getThreadPool());
    }

    /** The controller handed to the listener once the chart has loaded: it works on the chart the surface shows. */
    public class LoadedChartController extends TradingChartController {
        public LoadedChartController(Activity activity) {
            super(activity, NDChartViewTrading.this);
        }

        @Override
        public TradingChart getMainChartTotalTrader() {
            return (TradingChart) surface.getChart();
        }

        @Override
        public ChartPanel getMainChart() {
            return surface.getChart();
        }

        /** Compared instruments are drawn as lines. */
        @Override
        public void addOverlayInstrumentAsync(NDChartInstrument instrument) {
            NDChartAPI api = NDChartAPI.getInstance();
            getMainChart().getSeriesController().addSeries(instrument,
                    api.getApplicationChartDatabase().getAvailableChartByType(NDChartType.LINE_CHART), api.getThreadPool());
        }

        @Override
        public void removeOverlayInstrumentAsync(final NDChartInstrument instrument) {
            NDChartAPI.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        getMainChart().getSeriesController().removeSeriesByKeys(instrument.getProvider(), instrument.getSymbol(), null);
                    } catch (MarketDataException e) {
                        Log.e("NDChart", "Exception while removing an overlay instrument.", e);
                    }
                }
            });
        }

        @Override
        public void fitChartVertically() {
            ChartPanel chart = getMainChart();
            synchronized (chart.getLock()) {
                chart.enableAutoScale();
            }
            chart.refresh();
        }

        @Override
        public void goToLastBar() {
            ChartPanel chart = getMainChart();
            synchronized (chart.getLock()) {
                chart.getChart().dataLimits = null;
                chart.showNewestBars(false);
            }
            chart.refresh();
        }

        @Override
        public String writeChartAsXML() throws IOException {
            ChartPanel chart = getMainChart();
            synchronized (chart.getLock()) {
                return chart.getStudyManager().exportChart(chart.getPaneDrawings());
            }
        }
    }
}
