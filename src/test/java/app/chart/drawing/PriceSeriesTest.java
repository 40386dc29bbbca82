/*
 * Checks PriceSeries and SlidingRangeStats. PriceSeries should store OHLC history column by column
 * and answer low/high range queries. SlidingRangeStats is checked against a brute-force low/high
 * scan over random values: the second test appends 400 values, changes the last one and compares
 * several windows.
 */
package app.chart.drawing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.chart.key.ChartKey;

import java.util.Random;

import org.junit.Test;

public class PriceSeriesTest {

    @Test
    public void historyLoadsAllOhlcColumnsAndRangeQueriesFindLowAndHigh() {
        PriceSeries s = new PriceSeries(new ChartKey("GARAN", "analyst", 60));
        double[] t = {60, 120, 180, 240};
        double[] o = {10, 11, 12, 11};
        double[] c = {11, 12, 11, 13};
        double[] h = {12, 13, 12.5, 14};
        double[] l = {9.5, 10.5, 10.8, 10.9};
        // Callers pass times, opens, closes, highs, lows.
        s.setOhlcValues(t, o, c, h, l);

        assertEquals(4, s.size());
        // the rows are low, high, open, close, as the plots and the series' field codes read them
        assertArrayEquals(l, s.getSeriesByIndex(103), 0);
        assertArrayEquals(o, s.getSeriesByIndex(101), 0);
        assertArrayEquals(h, s.getHighSeries(), 0);
        assertArrayEquals(c, s.getCloseSeries(), 0);
        assertArrayEquals(t, s.getCachedSeries(), 0);
        // query takes inclusive bar indices and returns {low, high}. Over bars 0..3 the lowest low
        // is 9.5 and the highest high is 14; over bars 1..2 they are 10.5 and 13.
        assertArrayEquals(new double[]{9.5, 14}, s.query(0, 3).clone(), 0);
        assertArrayEquals(new double[]{10.5, 13}, s.query(1, 2).clone(), 0);
    }

    @Test
    public void slidingWindowMatchesBruteForceAcrossBlocksAndUpdates() {
        SlidingRangeStats s = new SlidingRangeStats("close");
        // The fixed seed makes every run produce the same values.
        Random r = new Random(7);
        int n = 400; // spans several 150-point blocks
        double[] v = new double[n];
        for (int i = 0; i < n; i++) {
            v[i] = 100 + r.nextGaussian() * 5;
            s.append(v[i]);
        }
        // Raising the last value to 500 puts it far above the others, so every window that ends at
        // 399 must report 500 as its high.
        v[n - 1] = 500; // the live bar moves
        s.appendOrUpdate(v[n - 1]);
        // The windows cover the whole series, spans that cross positions 150 and 300, a span of
        // three points and a span of two.
        int[][] windows = {{0, n - 1}, {10, 160}, {149, 151}, {200, 399}, {37, 38}};
        for (int[] w : windows) {
            double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
            for (int i = w[0]; i <= w[1]; i++) {
                lo = Math.min(lo, v[i]);
                hi = Math.max(hi, v[i]);
            }
            double[] q = s.query(w[0], w[1]);
            assertEquals("low " + w[0] + ".." + w[1], lo, q[0], 1e-9);
            assertEquals("high " + w[0] + ".." + w[1], hi, q[1], 1e-9);
        }
    }
}
