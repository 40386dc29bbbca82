/*
 * Selects which price setPriceReference refers to: last, ask, bid or limit.
 */
package app.order.base;

public enum PriceReference {
    LAST,
    ASK,
    BID,
    LIMIT
}
