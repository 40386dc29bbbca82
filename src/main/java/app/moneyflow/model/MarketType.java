/*
 * Two market groupings, Index and Sector, with no data attached.
 */
package app.moneyflow.model;

public enum MarketType {
    Index,
    Sector
}
