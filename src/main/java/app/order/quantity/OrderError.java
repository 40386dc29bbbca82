/*
 * Validation failures that isOrderValid reports and the controller maps to string resources. Only
 * the two cost errors and VISIBLE_QUANTITY_MIN_RATIO carry a parameter.
 */
package app.order.quantity;

public enum OrderError {

    MISSING_SYMBOL,
    MISSING_DATE,
    MISSING_ORDER_TIME,
    MISSING_ORDER_TYPE,
    MISSING_QUANTITY,
    MISSING_PRICE,
    VISIBLE_QUANTITY_NOT_SETT,
    VISIBLE_QUANTITY_MUST_BE_LESS_THEN_QUANTITY,
    VISIBLE_QUANTITY_MIN_RATIO,
    MIN_COST_ERROR,
    MAX_COST_ERROR,
    NO_TRANSACTION_TYPE_SELECTED,
    NO_ACCOUNT_SELECTED
}
