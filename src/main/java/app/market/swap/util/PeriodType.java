package app.market.swap.util;

/**
 * The comparison periods of the swap analysis.
 */
public enum PeriodType {
    DAILY,
    WEEKLY,
    MONTHLY,
    THREEMONTHLY
}
