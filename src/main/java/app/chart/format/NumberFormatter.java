package app.chart.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Axis numbers: "nice" tick values for a range and their labels. */
public final class NumberFormatter {
    private static DecimalFormat[] formats;

    private NumberFormatter() {
    }

    /** Builds the formats (0 to 8 decimals) once; later calls keep them. */
    public static synchronized void initialize() {
        if (formats != null) return;
        DecimalFormatSymbols sym = DecimalFormatSymbols.getInstance(Locale.US);
        formats = new DecimalFormat[9];
        StringBuilder p = new StringBuilder("#,##0");
        for (int i = 0; i < formats.length; i++) {
            formats[i] = new DecimalFormat(p.toString(), sym);
            p.append(i == 0 ? ".0" : "0");
        }
    }

    /** Large values get fewer decimals, small ones more: 12345.678 -> "12,345.68", 0.01234 -> "0.01234". */
    public static synchronized String format(double value) {
        initialize();
        if (Double.isNaN(value) || Double.isInfinite(value)) return "";
        double a = Math.abs(value);
        int decimals = a >= 1000 ? 2 : a >= 1 ? 4 : a == 0 ? 0 : Math.min(8, 3 - (int) Math.floor(Math.log10(a)));
        String s = formats[decimals].format(value);
        if (s.indexOf('.') >= 0) {
            s = s.replaceAll("0+$", "");
            if (s.endsWith(".")) s = s.substring(0, s.length() - 1);
        }
        return s.equals("-0") ? "0" : s;
    }

    /**
     * Ticks at a step of 1, 2 or 5 times a power of ten, about {@code count} of them, from the
     * first multiple of the step at or above min to the last at or below max.
     */
    public static List<Double> computeTicks(double min, double max, int count) {
        List<Double> ticks = new ArrayList<>();
        if (Double.isNaN(min) || Double.isNaN(max) || Double.isInfinite(min) || Double.isInfinite(max) || count <= 0) {
            return ticks;
        }
        if (min > max) {
            double t = min;
            min = max;
            max = t;
        }
        if (min == max) {
            ticks.add(min);
            return ticks;
        }
        double raw = (max - min) / count;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / mag;
        double step = (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * mag;
        int decimals = Math.max(0, (int) -Math.floor(Math.log10(step)));
        long first = (long) Math.ceil(min / step - 1e-9);
        for (long i = first; i * step <= max + step * 1e-9; i++) {
            // Rounding to the step's own precision drops binary noise (0.30000000000000004).
            ticks.add(new java.math.BigDecimal(i * step).setScale(decimals, java.math.RoundingMode.HALF_UP).doubleValue());
        }
        return ticks;
    }
}
