/*
 * Names each kind of missing or unselected order input that can be reported, one constant for each
 * required field or choice on the order form.
 */
package app.order.form;

public enum OrderValidationError {
    MISSING_CONTRACT,
    MISSING_DATE,
    MISSING_ORDER_TYPE,
    MISSING_QUANTITY,
    MISSING_PRICE,
    MISSING_CONDITION_PRICE,
    MISSING_ORDER_TIME,
    NO_TRANSACTION_TYPE_SELECTED,
    MISSING_CONDITION_PRICE_TYPE,
    MISSING_CONDITION_PRICE_DIRECTION,
    MISSING_SYMBOL_TYPE,
    NO_ACCOUNT_SELECTED,
}
