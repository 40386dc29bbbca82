package app.trade.order.panel;

/**
 *
 * Possible errors on the order panel
 */
public enum OrderError {
    EMPTY_OR_ZERO_QUANTITY,
    EMPTY_OR_ZERO_PRICE,
    ORDER_ITEM_NULL,
    /**
     * Raised when a typed price is not a whole number of ticks.
     */
    PRICE_ERROR
}
