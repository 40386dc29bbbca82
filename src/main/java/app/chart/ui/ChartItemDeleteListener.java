package app.chart.ui;

/**
 * Interface definition for a callback to be invoked for deleting specified chart items (studies).
 */
public interface ChartItemDeleteListener {

    /**
     * notifies a request to delete chart items (e.g. studies)
     */
    void onDeleteChartItems();
}
