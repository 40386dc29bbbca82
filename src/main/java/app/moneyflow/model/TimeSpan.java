/*
 * Time span choices, selectable by name, from FIVE up to ONE_HOUR.
 */
package app.moneyflow.model;

public enum TimeSpan {
    FIVE,
    TEN,
    FIFTEEN,
    HALF_AN_HOUR,
    ONE_HOUR
}
