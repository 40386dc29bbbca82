/*
 * Behaves like SingleSeriesStudy except for the renderer it draws with. It overrides the renderer
 * factory that the parent constructor calls, returning a NanSkipLineRenderer built from the same
 * context, layout and marker.
 */
package app.chart.series2;

import app.chart.render.AreaRenderer;
import app.chart.render.NanSkipLineRenderer;
import app.chart.style.LabeledValue;

import app.chart2.params.MarkerSource;
import app.chart.style.PointMarker;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

/**
 * Filled series study.
 */
public class FilledSeriesStudy extends SingleSeriesStudy {
    public FilledSeriesStudy(final MarkerSource series,
            final float thickness, final String key, final int maxItems,
            final int minItems, final LabeledValue[] legend,
            final String symbol) {
        super(series, thickness, key, maxItems, minItems, legend, symbol);
    }

    @Override
    public AreaRenderer createSeries(final ChartContext context,
            final ChartLayout layout, final PointMarker marker) {
        // Runs inside the parent constructor, before this class's own field initializers, so it
        // must rely only on its arguments.
        return new NanSkipLineRenderer(context, layout, marker);
    }
}
