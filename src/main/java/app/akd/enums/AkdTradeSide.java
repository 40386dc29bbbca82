/*
 * Trade direction for Akd data, which is either buy or sell.
 */
package app.akd.enums;

public enum AkdTradeSide {
    BUY,
    SELL
}
