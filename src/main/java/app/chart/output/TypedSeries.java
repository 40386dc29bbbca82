/*
 * Series output tied to an output series type, which it reports and shows in its name.
 */
package app.chart.output;

import app.common.NameMatcher;

import com.veldefen.core.chart.ChartOutputSeriesType;

public class TypedSeries extends SeriesOutput {
    public ChartOutputSeriesType seriesType;

    public TypedSeries(String name, ChartOutputSeriesType type) {
        super(name);
        this.seriesType = type;
    }

    @Override
    public ChartOutputSeriesType getSeriesType() {
        return seriesType;
    }

    @Override
    public String getName() {
        // Name "A" with a type printing "T" gives "A (T)".
        return super.getName() + " (" + seriesType.toString() + ")";
    }

    @Override
    public boolean matches(String seriesName) {
        // Matching uses the stored plain name, without the type suffix.
        return NameMatcher.matches(name, seriesName);
    }
}
