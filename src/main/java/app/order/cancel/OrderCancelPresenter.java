/*
 * Accepts a cancel request to send for the attached OrderCancelView.
 */
package app.order.cancel;

import app.nav.Presenter;
import app.usecase.SendOrderInteractor;

public interface OrderCancelPresenter extends Presenter<OrderCancelView> {
    void cancelOrder(SendOrderInteractor.SendOrderRequest sendOrderRequest);
}
