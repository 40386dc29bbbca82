/*
 * Describes a study area bounded by two series keys, naming it by both keys and taking its
 * visibility and colours from the area plot parameters.
 */
package app.chart.plot;

import app.chart.params.StudyColorValue;
import app.chart2.plotparams.AreaPlotParams;

/** An area of a study drawn from two keys ("a|b": outputs or constant levels), with its area colours. */
public abstract class AreaSpec extends PlotSpec {
    public final AreaPlotParams params;
    public final String firstKey;
    public final String secondKey;

    protected AreaSpec(AreaPlotParams params, String firstKey, String secondKey) {
        this.params = params;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    /**
     * Keys "upper" and "lower" give "upper|lower", the same two-key form the area is described in.
     */
    @Override
    public String getSeriesName() {
        return firstKey + "|" + secondKey;
    }

    public AreaPlotParams getParameters() {
        return params;
    }

    public AreaPlotParams getSpecEntries() {
        return params;
    }

    @Override
    public boolean isEnabled() {
        return params.isVisible();
    }

    /**
     * One entry per area colour, in the order the parameters list them.
     */
    @Override
    public StudyColorValue[] getSeries() {
        return params.getArpColors().toArray();
    }
}
