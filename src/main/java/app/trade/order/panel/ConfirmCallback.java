/*
 * Callback the view invokes to go on with an order after a risk or swap warning.
 */
package app.trade.order.panel;

public interface ConfirmCallback {

    void onProceed();

}
