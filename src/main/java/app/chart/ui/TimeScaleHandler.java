package app.chart.ui;

/**
 * Time-scales are offered as long values, while a selection is reported as an int period.
 */
public interface TimeScaleHandler {

    /**
     * Returns the available time-scales.
     *
     * @return The time-scales.
     */
    long[] getAvailableTimeScales();

    /**
     * Invoked when the user selects a time-scale.
     *
     * @param period The period of the time-scale.
     */
    void onChangeTimeScale(int period);

    /**
     * Returns the currently selected time-scale.
     *
     * @return The current time-scale.
     */
    Integer getSelectedChartTimeScale();

}
