package app.chart.study.xml.model;

import app.chart.core.model.config.ChartConfig;

import java.util.concurrent.Executor;

/** The session's quote loader: runs on the session's executor under its chart configuration. */
public class QuoteLoader {
    public final Executor executor;
    public final ChartConfig config;

    public QuoteLoader(Executor executor, ChartConfig config) {
        this.executor = executor;
        this.config = config;
    }
}
