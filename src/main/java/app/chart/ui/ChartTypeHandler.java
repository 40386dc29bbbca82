package app.chart.ui;

import com.veldefen.common.NDChartType;

/**
 * An interface to be implemented by a class handling the event of a chart type
 * changed.
 */
public interface ChartTypeHandler {

    /**
     * Callback interface to be invoked when the processing of chart type
     * change has been done.
     */
    public interface ChartTypeCallback {

        /**
         * Invoked when the operation has been terminated.
         *
         * @param error Error occurred (not null); or null if no error arises.
         * @param color The result value.
         */
        void onResult(Exception error, Integer color);

    }

    /**
     * Returns the class of an instance of selected chart plot.
     *
     * @return The selected chart plot.
     */
    Class<?> getSelectedChartPlotClass();

    /**
     * Invoked when user changes the chart and instrument type.
     *
     * @param type The chart type to be selected.
     * @param callback Object on which the result should be notified.
     */
    void onChangeInstrumentChartType(NDChartType type, ChartTypeCallback callback);

}
