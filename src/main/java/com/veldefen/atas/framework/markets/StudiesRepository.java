/*
 * Holds the study catalogue, built once as a shared instance. The constructor registers the chart
 * study, three moving averages, RSI, MACD, Bollinger bands, Heikin-Ashi, volume and candlestick
 * patterns, each keyed by its study code. A caller looks up a code to get its property and turns
 * the property, its parameters and its inputs into settings. The settings then become a running
 * study. Candlestick patterns use their own settings class and study class at both of these steps.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.properties.OutputProperty;
import com.veldefen.atas.framework.markets.properties.StudyInputSeriesProperty;
import com.veldefen.atas.framework.markets.properties.StudyParameterProperty;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.properties.values.StudyParameterValue;
import com.veldefen.atas.framework.markets.properties.values.numeric.IntegerParameterValue;
import com.veldefen.atas.framework.markets.properties.values.arrays.AlgoArrayParameterValue;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.IndicatorStudy;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPattern;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternSettings;
import com.veldefen.atas.framework.markets.studies.chart.Chart;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.atas.framework.markets.studies.ma.MaType;
import com.veldefen.atas.framework.markets.studies.vol.VolProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/** The studies the chart offers, by code: their properties, their settings and new instances. */
public class StudiesRepository {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and its callers all
     * share one catalogue.
     */
    public static final StudiesRepository instance = new StudiesRepository();
    /**
     * LinkedHashMap keeps registration order, so iteration follows the constructor's add order. A
     * repeated code replaces the property but keeps its first position.
     */
    public final Map<String, StudyProperty> properties = new LinkedHashMap<String, StudyProperty>();

    public static StudiesRepository getInstance() {
        return instance;
    }

    public StudiesRepository() {
        // One close input shared by the averages, RSI, MACD and BB; Heikin-Ashi reads the four
        // price inputs.
        StudyInputSeriesProperty[] closes = {new StudyInputSeriesProperty("closes", "Close")};
        StudyInputSeriesProperty[] ohlc = {new StudyInputSeriesProperty("opens", "Open"), new StudyInputSeriesProperty("highs", "High"),
                new StudyInputSeriesProperty("lows", "Low"), new StudyInputSeriesProperty("closes", "Close")};
        add(Chart.PROPERTY);
        // Each moving average and RSI gets one integer parameter named period with default 14.
        add(new StudyProperty("SMA", "Simple moving average", true, new StudyParameterProperty<?>[]{period(14)}, closes, outputs("sma", "SMA")));
        add(new StudyProperty("EMA", "Exponential moving average", true, new StudyParameterProperty<?>[]{period(14)}, closes, outputs("ema", "EMA")));
        add(new StudyProperty("WMA", "Weighted moving average", true, new StudyParameterProperty<?>[]{period(14)}, closes, outputs("wma", "WMA")));
        add(new StudyProperty("RSI", "Relative strength index", false, new StudyParameterProperty<?>[]{period(14)}, closes, outputs("rsi", "RSI")));
        StudyProperty macd;
        // Kept in a local so the neutral value and the histogram draw type can be set after add.
        // The map holds this same object, so the changes apply to the registered property.
        add(macd = new StudyProperty("MACD", "MACD", false, new StudyParameterProperty<?>[]{integer("fast", "Fast period", 12), integer("slow", "Slow period", 26),
                integer("signal", "Signal period", 9)}, closes, outputs("macd", "MACD", "signal", "Signal", "histogram", "Histogram")));
        macd.defaultNeutralValue = 0;
        // The key must match the one given to outputs in the MACD registration above.
        macd.getOutputSeriesProperty("histogram").drawType = DrawType.DRAW_HISTOGRAM;
        // Deviations default to 2.0. The MA type is chosen among all MaType values with SMA as
        // default, and settings may give it by its code.
        add(new StudyProperty("BB", "Bollinger bands", true, new StudyParameterProperty<?>[]{period(20),
                new StudyParameterProperty<Double>("deviations", "Deviations", new StudyParameterValue<Double>(2.0, 0.1, 10)),
                new StudyParameterProperty<>("maType", "MA type", new AlgoArrayParameterValue(MaType.SMA, MaType.values()))},
                closes, outputs("upper", "Upper", "middle", "Middle", "lower", "Lower")));
        // An empty parameter array means the signature is just the code followed by "()".
        add(new StudyProperty(HeikinAshiProperty.STUDY_CODE, "Heikin-Ashi", true, new StudyParameterProperty<?>[0], ohlc,
                outputs("opens", "Open", "highs", "High", "lows", "Low", "closes", "Close")));
        add(new StudyProperty(VolProperty.STUDY_CODE, "Volume", false, new StudyParameterProperty<?>[0],
                new StudyInputSeriesProperty[]{new StudyInputSeriesProperty("volumes", "Volume")}, outputs("volumes", "Volume")));
        // The candlestick property builds itself; getStudySettings and createStudy recognise it by
        // its type.
        add(new CandleStickPatternProperty());
    }

    /**
     * Every integer parameter wraps its default with the same fixed arguments 1 and 500.
     */
    public static StudyParameterProperty<Integer> integer(String name, String label, int value) {
        return new StudyParameterProperty<Integer>(name, label, new IntegerParameterValue(value, 1, 500));
    }

    public static StudyParameterProperty<Integer> period(int value) {
        return integer("period", "Period", value);
    }

    /** Pairs of key and label. */
    public static OutputProperty[] outputs(String... keysAndLabels) {
        // Halving by integer division drops an odd trailing key. For example, five strings give
        // two outputs and no arguments give an empty array.
        OutputProperty[] r = new OutputProperty[keysAndLabels.length / 2];
        for (int i = 0; i < r.length; i++) {
            r[i] = new OutputProperty(keysAndLabels[2 * i], keysAndLabels[2 * i + 1]);
        }
        return r;
    }

    public void add(StudyProperty property) {
        // Keyed by the property's own code, so a later add with the same code replaces the earlier
        // entry.
        properties.put(property.getStudyCode(), property);
    }

    /** Null for an unknown code. */
    public StudyProperty getStudyProperty(String code) {
        return properties.get(code);
    }

    /**
     * Settings of a new study of this code: the given parameters over the defaults, the given input
     * series by input name.
     */
    public StudySettings getStudySettings(String code, Map<String, Object> parameters, Map<String, Series> inputs) throws MarketDataException {
        StudyProperty property = getStudyProperty(code);
        if (property == null) {
            // Unknown codes fail here with an exception; getStudyProperty returns null for them
            // instead.
            throw new MarketDataException("Unknown study " + code);
        }
        // Candlestick settings are a StudySettings subclass, and createStudy later tests for that
        // type to pick the study class.
        if (property instanceof CandleStickPatternProperty) {
            return new CandleStickPatternSettings(property, parameters, inputs);
        }
        return new StudySettings(property, parameters, inputs);
    }

    /** A new study instance for these settings. */
    public Study<?> createStudy(StudySettings settings) {
        // The study class is chosen by the settings type, not the code. Candlestick settings give
        // a CandleStickPattern; any other settings give an IndicatorStudy.
        if (settings instanceof CandleStickPatternSettings) {
            return new CandleStickPattern(settings.getProperty(), (CandleStickPatternSettings) settings);
        }
        return new IndicatorStudy(settings.getProperty(), settings);
    }
}
