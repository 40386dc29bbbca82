/*
 * Series output whose matches accepts every series name.
 */
package app.chart.output;

public class BasicSeries extends SeriesOutput {

    public BasicSeries(String name) {
        super(name);
    }

    @Override
    public boolean matches(String seriesName) {
        return true;
    }
}
