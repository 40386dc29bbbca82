/*
 * Opens studies over an eight-bar chart and checks their values against sums worked by hand. setUp
 * opens a chart interest for EURUSD, registers it, and feeds its monitor one response with fixed
 * opens, highs, lows and closes. open builds a study from the repository's settings for a code and
 * parameters, passing the chart's output series in as inputs. Tests read values by bar index from
 * a copy of the study's output series. One test moves a study onto Heikin-Ashi bars through
 * CompositeStudy.
 */
package com.veldefen.atas.framework.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.chart.feed.NoOpChartProvider;
import app.chart2.ChartOutputSeries;
import app.chart2.CompositeStudy;
import app.chart2.HeikinAshiOutputSeries;

import com.veldefen.atas.framework.markets.chart.ChartResponse;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Studies over a chart's data as the chart opens them: the market data manager's service and
 * chart interest, the feed answering the chart's monitor, settings from the studies repository.
 */
public class StudyFrameworkTest {
    MarketDataManager manager;
    ChartData data;

    @Before
    public void setUp() throws Exception {
        manager = new NoOpChartProvider().getDispatcher();
        // requestChart(5, 100, null) asks for 100 points, which the first test checks on the
        // monitor; the 5 appears in the study string as CHART(EURUSD,5).
        ChartInterest interest = manager.openService("EURUSD|p|LAST").openMarketData("EURUSD").requestChart(5, 100, null);
        interest.register();
        data = interest.getChartData();
        final double[] o = {10, 11, 12, 11, 13, 14, 13, 15};
        final double[] h = {11, 12, 13, 12, 14, 15, 14, 16};
        final double[] l = {9, 10, 11, 10, 12, 13, 12, 14};
        final double[] c = {11, 12, 11, 12, 14, 13, 14, 16};
        // the feed answers the monitor the chart data started
        data.monitor.getListener().onData(data.monitor, new ChartResponse() {
            public long getCreatedAt() { return 1; }
            public double[] getValues(short type) {
                return type == 100 ? o : type == 101 ? h : type == 102 ? l : type == 103 ? c : type == 106 ? new double[]{1, 2, 3, 4, 5, 6, 7, 8} : new double[8];
            }
        });
    }

    Study<?> open(String code, Map<String, Object> params) throws Exception {
        Map<String, Series> inputs = new HashMap<String, Series>();
        for (String name : new String[]{"opens", "highs", "lows", "closes", "volumes"}) {
            inputs.put(name, data.getOutputSeries(name));
        }
        // Each of the five named chart series goes in as an input, and the study is taken from the
        // interest the manager creates for those settings.
        return manager.requestInterest(StudiesRepository.getInstance().getStudySettings(code, params, inputs), 100).getStudy();
    }

    @Test
    public void movingAverageOverTheChartFollowsNewBars() throws Exception {
        assertEquals(100, data.monitor.getPoints());
        Study<?> sma = open("SMA", Collections.<String, Object>singletonMap("period", 3));
        assertEquals("SMA(CHART(EURUSD,5),3)", sma.getJavaString());
        Series s = sma.getDataCopy().get("sma");
        // With period 3, bars 0 and 1 have too few closes and hold NaN; bar 2 is the first full
        // window, 34/3.
        assertTrue(Double.isNaN(s.get(1)));
        assertEquals((11 + 12 + 11) / 3.0, s.get(2), 1e-9);
        assertEquals((14 + 13 + 14) / 3.0, s.get(6), 1e-9);
        // updateBar adds a bar after index 7. The last value then averages the closes 14 and 16 of
        // bars 6 and 7 with the new 20, giving 50/3.
        data.updateBar(bar(20));
        assertEquals((14 + 16 + 20) / 3.0, sma.getDataCopy().get("sma").getValue(), 1e-9);
    }

    @Test
    public void rsiMacdAndBands() throws Exception {
        double rsi = open("RSI", Collections.<String, Object>singletonMap("period", 3)).getDataCopy().get("rsi").get(3);
        // changes +1 -1 +1: average gain 2/3, loss 1/3
        assertEquals(100 - 100 / (1 + 2.0), rsi, 1e-9);
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("fast", 2);
        p.put("slow", 3);
        p.put("signal", 2);
        Map<String, Series> macd = open("MACD", p).getDataCopy();
        // The histogram is checked only as macd minus signal at bar 7, not against hand-worked EMA
        // values.
        assertEquals(macd.get("macd").get(7) - macd.get("signal").get(7), macd.get("histogram").get(7), 1e-12);
        Map<String, Series> bb = open("BB", Collections.<String, Object>singletonMap("period", 2)).getDataCopy();
        // closes 14, 16: mean 15, deviation 1, two deviations
        assertEquals(17, bb.get("upper").get(7), 1e-9);
        assertEquals(13, bb.get("lower").get(7), 1e-9);
    }

    @Test
    public void heikinAshiAndPatterns() throws Exception {
        Map<String, Series> ha = open("HA", null).getDataCopy();
        // Bar 0's Heikin-Ashi close is the mean of its open, high, low and close: 41/4 = 10.25.
        assertEquals((10 + 11 + 9 + 11) / 4.0, ha.get("closes").get(0), 1e-9);
        // Bar 1's open averages bar 0's Heikin-Ashi open 10.5, which is (10+11)/2, and its close
        // 10.25, giving 10.375.
        assertEquals((10.5 + 10.25) / 2, ha.get("opens").get(1), 1e-9);
        Series marks = open("CSP", Collections.<String, Object>singletonMap("algo", CandleStickAlgo.BULLISH_ENGULFING)).getDataCopy().get("pattern");
        // Bar 2 is a falling bar after a rising one, so it gets no mark. Bar 3 opens at 11 and
        // closes at 12 over bar 2's 12-to-11 body, and its mark holds 12.
        assertTrue(Double.isNaN(marks.get(2)));
        assertEquals(12, marks.get(3), 0);
    }

    /** A study moved onto a Heikin-Ashi chart reads the Heikin-Ashi closes instead of the chart's. */
    @Test
    public void studyRebuiltOnHeikinAshiBars() throws Exception {
        Study<?> sma = open("SMA", Collections.<String, Object>singletonMap("period", 2));
        Study<?> ha = open("HA", null);
        HeikinAshiOutputSeries haSource = new HeikinAshiOutputSeries();
        ChartOutputSeries chartSource = new ChartOutputSeries();
        // The Heikin-Ashi study's and the chart's own opens, highs, lows and closes are collected
        // into two sources. CompositeStudy takes the Heikin-Ashi source first, then the chart's.
        for (String name : new String[]{"opens", "highs", "lows", "closes"}) {
            haSource.addSeries(ha.getOutputSeries(name));
            chartSource.addSeries(data.getOutputSeries(name));
        }
        ChartLoader loader = new CompositeStudy(manager, haSource, chartSource).loadData(sma, null);
        // activate runs before anything is read, and the assertions read the loader's study rather
        // than sma.
        loader.activate();
        assertEquals("SMA(HA(CHART(EURUSD,5)),2)", loader.getStudy().getJavaString());
        Series haCloses = ha.getDataCopy().get("closes");
        // Bar 7 of the rebuilt SMA averages the Heikin-Ashi closes of bars 6 and 7, not the chart
        // closes 14 and 16.
        assertEquals((haCloses.get(6) + haCloses.get(7)) / 2, loader.getStudy().getDataCopy().get("sma").get(7), 1e-9);
    }

    /**
     * Builds a flat bar with all four prices equal, volume 1 and changed set, so a study over any
     * price series sees that one price.
     */
    static ChartData.ChartBar bar(double price) {
        ChartData.ChartBar b = new ChartData.ChartBar();
        b.open = b.high = b.low = b.close = price;
        b.volume = 1;
        b.changed = true;
        return b;
    }
}
