/*
 * Lists each validation failure a futures order form can report before submission.
 */
package app.order.futures;

public enum FuturesOrderError {
    MISSING_QUANTITY,
    MISSING_PRICE,
    ORDER_TIME_ERROR,
    ORDER_TYPE_ERROR,
    MISSING_DATE

}
