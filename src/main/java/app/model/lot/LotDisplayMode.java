/*
 * Five constants, whose declaration order fixes each ordinal().
 */
package app.model.lot;

public enum LotDisplayMode {
    BUY_LOT,
    SELL_LOT,
    DAILY_LOT,
    DIFF,
    PERCENT,
}
