/*
 * Kinds of wrong-price warning, each mapped to its own message text.
 */
package app.order.view;

public enum PriceWarning {
    WRONG_PRICE_ERROR,
    WRONG_PRICE_UP,
    WRONG_PRICE_DOWN,
}
