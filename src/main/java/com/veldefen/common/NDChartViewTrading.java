package com.veldefen.common;

import android.content.Context;

import app.chart.ChartSurfaceView;
import app.chart.series.ChartPanel;
import app.chart.task.ChartLoadTask;

import com.veldefen.NDChartAPI;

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
                }
            }
        }.executeAsync(api.getThreadPool());
    }
}
