/*
 * Seven display modes for Akd data, from default through sell lots.
 */
package app.akd.enums;

public enum AkdViewMode {
    DEFAULT,
    AGENT,
    NET_LOT,
    NET_PERCENTAGE,
    COST,
    BUY_LOT,
    SELL_LOT
}
