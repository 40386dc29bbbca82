/*
 * Draws a candlestick-pattern study as labelled boxes over the price bars. The constructor builds
 * one hidden style that holds the fill and stroke colours. When the settings are
 * candlestick-pattern settings, it also reads the pattern length and a label for the default
 * locale and hands both to the renderer. calculate aligns the pattern series and the four price
 * series to the chart's row count and trims them to the shortest array before replacing the
 * renderer's first series. fillOutputs and applyValues publish values under symbolKey, and
 * writeConfig saves the thickness and colours as a "patp" element.
 */
package app.chart.series2;

import app.chart.drawing.SlidingRangeStats;
import app.chart.render.LabelledBoxRenderer;
import app.chart.style.DefaultSeriesStyle;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.common.ColorParser;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Candle pattern plot.
 */
public class CandlestickPatternPlot extends BaseSeries {

    /**
     * Key of the pattern series: calculate looks it up in its input map, fillOutputs looks it up
     * in the study outputs, and writeConfig writes it as the "ref" attribute.
     */
    public final String symbolKey;

    public CandlestickPatternPlot(final String key, final int maxItems,
                                  final int minItems, final int fillColor, final int strokeColor,
                                  final float strokeWeight, StudySettings settings) {
        symbolKey = key;
        ChartContext context = new ChartContext();
        context.setStats(new SlidingRangeStats(settings.getSigniature()));
        SeriesStyle style = new DefaultSeriesStyle();
        style.setMaxItems(maxItems);
        style.setMinItems(minItems);
        style.setHidden(true);
        style.setThickness(strokeWeight);
        style.setPrimaryPoints(new LabeledValue[]{new LabeledValue(fillColor, null)});
        style.setLegendPoints(new LabeledValue[]{new LabeledValue(strokeColor, null)});
        style.selectedIndex = -1;
        ChartLayout layout = new ChartLayout();
        layout.addStyle(style);
        // For any other settings type these keep 0 and null, so the renderer gets no pattern
        // length and no label.
        int barNum = 0;
        String label = null;
        if (settings instanceof CandleStickPatternSettings) {
            barNum = ((CandleStickPatternSettings) settings).getCandleStickAlgo().getAlgoLength();
            label = ((CandleStickPatternSettings) settings).getCandleStickAlgo()
                    .getLabel(Locale.getDefault());
        }
        chartSeries = new LabelledBoxRenderer(context, layout, barNum, label);
    }

    @Override
    public void calculate(int rows, Map<String, Series> inputs, Map<String, Series> outputs) {
        // The input map must contain symbolKey, because a missing key yields null and the size()
        // call below would throw.
        Series cps = inputs.get(symbolKey);
        // When the pattern series is empty, nothing is replaced and the renderer keeps the data
        // from the previous call.
        if (cps.size() > 0) {
            List<Integer> list = new ArrayList<>();
            // alignValues pads the front with NaN so the series ends on the last row. For example,
            // with rows 100, size 40 and shift 0, it returns 100 values with the first 60 set to
            // NaN, and getCountWithOffset returns 60 as the X offset.
            double[] ts = PlotBase.alignValues(rows, cps);
            list.add(ts.length);
            int shift = PlotBase.getCountWithOffset(rows, cps);
            SeriesStyle style = chartSeries.getChart().getStyle(0);
            style.setOffsetX(shift);
            style.setColors(new int[]{0, 2, 3});

            // The price series are read from the outputs map under the keys "opens", "highs",
            // "lows" and "closes", and each one is aligned to the same row count as the pattern.
            double[] opens = PlotBase.alignValues(rows, outputs.get("opens"));
            list.add(opens.length);
            double[] highs = PlotBase.alignValues(rows, outputs.get("highs"));
            list.add(highs.length);

            double[] lows = PlotBase.alignValues(rows, outputs.get("lows"));
            list.add(lows.length);

            double[] closes = PlotBase.alignValues(rows, outputs.get("closes"));
            list.add(closes.length);

            // A shifted series changes the array length: a positive shift gives rows plus the
            // shift, and a negative shift gives rows minus the shift. Taking the minimum keeps all
            // five arrays indexable for min items. For example, if the pattern has shift +2 it
            // gives 102 values, unshifted closes give 100, and min is 100.
            Integer min = Collections.min(list);
            chartSeries.getPlotOptions().getSeries(0).replaceAll(min, ts, opens, highs, lows, closes);
        }
    }

    @Override
    public void fillOutputs(Map<String, Double> values, ChartLoader data) {
        // The value is read from the loaded study's output series rather than from calculate's
        // maps, and only its last value is published.
        Series cps = data.getStudy().getOutputSeries(symbolKey);
        values.put(symbolKey, cps.getLastValue());
    }

    @Override
    public void writeConfig(XmlSerializer serializer) throws IllegalArgumentException,
            IllegalStateException, IOException {
        // The cast holds because the constructor assigns a LabelledBoxRenderer to chartSeries.
        LabelledBoxRenderer rs = (LabelledBoxRenderer) chartSeries;
        SeriesStyle ds = rs.getChart().getStyle(0);
        serializer.startTag("", "patp");
        serializer.attribute("", "vis", Boolean.toString(true));
        serializer.attribute("", "sw", Float.toString(ds.getThickness()));
        serializer.attribute("", "ref", symbolKey);
        serializer.attribute("", "cfl", ColorParser.format(rs.getFillColor()));
        serializer.attribute("", "stk", ColorParser.format(rs.getLineColor()));
        serializer.endTag("", "patp");
    }

    @Override
    public void applyValues(boolean compact, Map<String, Double> values, double open, double high, double low, double close) {
        applyQuadValues(compact, symbolKey, values, open, high, low, close);
    }

    @Override
    public String getKey() {
        return symbolKey;
    }
}
