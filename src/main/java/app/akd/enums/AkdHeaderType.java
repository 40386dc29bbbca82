/*
 * Four header choices for Akd data: all, cost, buy and sell.
 */
package app.akd.enums;

public enum AkdHeaderType {
    HEADER_ALL,
    HEADER_COST,
    HEADER_BUY,
    HEADER_SELL
}
