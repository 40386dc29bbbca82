/*
 * Holds pure functions that each return a new array of the input's length and leave the input as
 * it was. The averages, stdDev and rsi start at firstValid and write NaN wherever too few values
 * lie behind a bar, so one indicator's output can be fed into another. minus and plusTimes combine
 * arrays element by element, so a NaN in either input stays NaN.
 */
package com.veldefen.atas.framework.markets.studies;

import java.util.Arrays;

/**
 * The indicator maths on plain arrays (index 0 the oldest bar). A value that is not yet defined
 * (too few bars) is NaN; leading NaN inputs are skipped, so indicators can be chained.
 */
public final class Indicators {
    private Indicators() {
    }

    public static double[] nan(int n) {
        double[] r = new double[n];
        Arrays.fill(r, Double.NaN);
        return r;
    }

    /**
     * Returns the index of the first non-NaN value, or v.length when every value is NaN or v is
     * empty.
     */
    public static int firstValid(double[] v) {
        int i = 0;
        while (i < v.length && Double.isNaN(v[i])) {
            i++;
        }
        return i;
    }

    /**
     * Keeps a running sum, adding each new value and dropping the one period back once the window
     * is full. With period 3 and v = [NaN, 1, 2, 3, 4], start is 1, r[3] = 6 / 3 = 2 and r[4] =
     * (10 - 1) / 3 = 3.
     */
    public static double[] sma(double[] v, int period) {
        double[] r = nan(v.length);
        double sum = 0;
        int start = firstValid(v);
        for (int i = start; i < v.length; i++) {
            sum += v[i];
            if (i - start >= period) {
                sum -= v[i - period];
            }
            if (i - start >= period - 1) {
                r[i] = sum / period;
            }
        }
        return r;
    }

    /** Seeded with the SMA of the first period values, then k = 2 / (period + 1). */
    public static double[] ema(double[] v, int period) {
        double[] r = nan(v.length);
        int start = firstValid(v);
        // With fewer than period valid values, every result stays NaN.
        if (v.length - start < period) {
            return r;
        }
        double sum = 0;
        for (int i = start; i < start + period; i++) {
            sum += v[i];
        }
        double k = 2.0 / (period + 1);
        double prev = sum / period;
        r[start + period - 1] = prev;
        for (int i = start + period; i < v.length; i++) {
            // Each step moves the average by k of the gap to the new value: period 3 gives k =
            // 0.5, so a seed of 2 followed by a value of 4 gives 3.
            prev = (v[i] - prev) * k + prev;
            r[i] = prev;
        }
        return r;
    }

    public static double[] wma(double[] v, int period) {
        double[] r = nan(v.length);
        int start = firstValid(v);
        // The weights run from period down to 1 and sum to period(period + 1) / 2, with the newest
        // value weighing most. Period 3 over [1, 2, 3] gives (9 + 4 + 1) / 6 ≈ 2.33.
        double den = period * (period + 1) / 2.0;
        for (int i = start + period - 1; i < v.length; i++) {
            double s = 0;
            for (int j = 0; j < period; j++) {
                s += v[i - j] * (period - j);
            }
            r[i] = s / den;
        }
        return r;
    }

    /** Population standard deviation over the window. */
    public static double[] stdDev(double[] v, int period) {
        double[] r = nan(v.length);
        int start = firstValid(v);
        // The mean and the squared deviations are summed afresh for each window.
        for (int i = start + period - 1; i < v.length; i++) {
            double mean = 0;
            for (int j = i - period + 1; j <= i; j++) {
                mean += v[j];
            }
            mean /= period;
            double var = 0;
            for (int j = i - period + 1; j <= i; j++) {
                var += (v[j] - mean) * (v[j] - mean);
            }
            r[i] = Math.sqrt(var / period);
        }
        return r;
    }

    /** Wilder's RSI: average gain and loss smoothed with 1/period. */
    public static double[] rsi(double[] v, int period) {
        double[] r = nan(v.length);
        int start = firstValid(v);
        // Period differences need period + 1 valid values, so the first RSI falls at start +
        // period.
        if (v.length - start <= period) {
            return r;
        }
        double gain = 0;
        double loss = 0;
        for (int i = start + 1; i <= start + period; i++) {
            double d = v[i] - v[i - 1];
            if (d > 0) {
                gain += d;
            } else {
                loss -= d;
            }
        }
        gain /= period;
        loss /= period;
        r[start + period] = rsiOf(gain, loss);
        for (int i = start + period + 1; i < v.length; i++) {
            double d = v[i] - v[i - 1];
            // Wilder smoothing keeps (period - 1) / period of the old average and adds 1 / period
            // of the new gain or loss.
            gain = (gain * (period - 1) + Math.max(d, 0)) / period;
            loss = (loss * (period - 1) + Math.max(-d, 0)) / period;
            r[i] = rsiOf(gain, loss);
        }
        return r;
    }

    private static double rsiOf(double gain, double loss) {
        // No loss gives 100, even on a flat run where the gain is also 0. A gain of 2 with a loss
        // of 1 gives 100 - 100 / 3 ≈ 66.7.
        return loss == 0 ? 100 : 100 - 100 / (1 + gain / loss);
    }

    public static double[] minus(double[] a, double[] b) {
        double[] r = new double[a.length];
        for (int i = 0; i < a.length; i++) {
            r[i] = a[i] - b[i];
        }
        return r;
    }

    public static double[] plusTimes(double[] a, double[] b, double k) {
        double[] r = new double[a.length];
        for (int i = 0; i < a.length; i++) {
            r[i] = a[i] + b[i] * k;
        }
        return r;
    }

    /**
     * Heikin-Ashi bars {open, high, low, close}: close = (o+h+l+c)/4, open = (previous HA open +
     * previous HA close)/2 (the first from the bar's own open and close), high/low the extremes of
     * the bar's high/low and the HA open/close.
     */
    public static double[][] heikinAshi(double[] o, double[] h, double[] l, double[] c) {
        int n = c.length;
        double[] ho = new double[n];
        double[] hh = new double[n];
        double[] hl = new double[n];
        double[] hc = new double[n];
        for (int i = 0; i < n; i++) {
            hc[i] = (o[i] + h[i] + l[i] + c[i]) / 4;
            // Each open depends on the previous HA bar, so the loop must run oldest first. A first
            // bar with open 10, high 12, low 9 and close 11 gets an HA close of 10.5 and an HA
            // open of 10.5.
            ho[i] = i == 0 ? (o[i] + c[i]) / 2 : (ho[i - 1] + hc[i - 1]) / 2;
            hh[i] = Math.max(h[i], Math.max(ho[i], hc[i]));
            hl[i] = Math.min(l[i], Math.min(ho[i], hc[i]));
        }
        return new double[][]{ho, hh, hl, hc};
    }
}
