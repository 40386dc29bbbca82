package app.chart2;

import app.chart.feed.ChartService;

import com.veldefen.common.NDChartTheme;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.concurrent.Executor;

/** What the chart engine needs from the API it runs under: the chart database, theme, thread pool and data session. */
public interface ChartApi {
    ApplicationChartDatabase getApplicationChartDatabase();

    NDChartTheme getTheme();

    Executor getThreadPool();

    ChartService getUserSession();

    long[] getAvailableTimescales();
}
