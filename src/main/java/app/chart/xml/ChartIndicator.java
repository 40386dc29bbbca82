package app.chart.xml;

import app.chart.key.ChartKey;
import app.chart.plot.PlotSpec;
import app.chart.series2.ChartPlotBase;
import app.chart.series2.ChartSeries;
import app.chart.series2.HeikinAshiStudy;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A chart (price series) entry: in the chart database a chart type ("CHART" or Heikin-Ashi) with
 * its plot specs; in a saved chart the charted instrument ("market|instrument"), its priced field,
 * display name and whether it overlays the main chart. The first plot spec is the chart's own.
 */
public class ChartIndicator {
    public final Integer id;
    public final String studyCode;
    public final String instrument;
    public final boolean overlay;
    public final NDChartField field;
    public final String name;
    public final List<PlotSpec> items = new ArrayList<PlotSpec>();
    public Object owner;

    public ChartIndicator(Integer id, String studyCode, String instrument, boolean overlay, NDChartField field, String name) {
        this.id = id;
        this.studyCode = studyCode;
        this.instrument = instrument;
        this.overlay = overlay;
        this.field = field;
        this.name = name;
    }

    public ChartIndicator(String studyCode, PlotSpec plot, boolean overlay) {
        this(null, studyCode, null, overlay, null, null);
        addItem(plot);
    }

    public void addItem(PlotSpec plot) {
        items.add(plot);
    }

    public List<PlotSpec> getItems() {
        return items;
    }

    /** The chart's own plot spec, null before one is added. */
    public PlotSpec getPlotDefinition() {
        return items.isEmpty() ? null : items.get(0);
    }

    public PlotSpec getParams() {
        return getPlotDefinition();
    }

    public String getId() {
        return id == null ? null : id.toString();
    }

    public String getStudyCode() {
        return studyCode;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getInstrumentKey() {
        return instrument;
    }

    public boolean isOverlay() {
        return overlay;
    }

    public NDChartField getField() {
        return field;
    }

    /** What this saved entry was taken by (a chart being built), null while free. */
    public Object getOwner() {
        return owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    /** The settings of the study this chart is drawn from on the market's data; null for the plain price chart. */
    public StudySettings resolveSettings(ChartData market) throws MarketDataException {
        return null;
    }

    /**
     * The chart's plot of this entry's plot spec: on the market's bars, or, for a chart drawn from
     * a study (Heikin-Ashi), filled with the study loader's outputs at the times of the study's bars.
     * The bars are mapped by the OHLC names when no index map is given.
     */
    public ChartSeries createSeries(double[] times, ChartLoader loader, ChartKey key, ChartData market,
            Map<String, Integer> indices, int index) {
        ChartPlotBase plot = getPlotDefinition().createRenderer(times, key, market,
                indices != null ? indices : ChartPlotBase.ohlcIndexMap, null, index);
        if (loader != null) {
            return new HeikinAshiStudy(times, loader, plot);
        }
        return plot;
    }
}
