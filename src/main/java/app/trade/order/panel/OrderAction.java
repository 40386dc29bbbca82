package app.trade.order.panel;

/**
 *
 * User actions on the order panel
 */
public enum  OrderAction {
    /**
     * Each value is passed to onOrderAction by the row button of that name.
     */
    Buy,
    Sell,
    PassiveBuy,
    PassiveSell,
    Manuel
}
