/*
 * Period choices named for five minutes, sixty minutes and daily.
 */
package app.moneyflow.model;

public enum PeriodType {
    FiveMinute,
    SixtyMinute,
    Daily
}
