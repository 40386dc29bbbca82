package app.market.swap.util;

/**
 * Percentages of the swap tables are kept to two decimals.
 */
public final class Rounding {
    public static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
