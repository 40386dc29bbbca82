package app.core.data;

/** Where chart builders take the index of each study entry they make (app.chart.core.model.config.ChartConfig). */
public interface DataSource {
    /** A new index, one greater than the last. */
    int getIndex();
}
