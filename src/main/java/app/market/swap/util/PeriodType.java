package app.market.swap.util;

/**
 * The comparison periods of the swap analysis, each ending at the selected end date.
 */
public enum PeriodType {
    DAILY,
    WEEKLY,
    MONTHLY,
    THREEMONTHLY
}
