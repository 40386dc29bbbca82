package app.trade.order.panel;

/**
 *
 * Possible alert types for order panel
 */

public enum AlertType {
    /**
     * Add new types at the end so existing ordinal() values stay the same.
     */
    RISK_MESSAGE, BRUT_SWAP;
}
