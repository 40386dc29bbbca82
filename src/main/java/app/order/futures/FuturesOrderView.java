/*
 * View contract for futures orders, adding a way to display validation errors.
 */
package app.order.futures;

import app.order.view.OrderView;

public interface FuturesOrderView extends OrderView {

    void showError(FuturesOrderError orderError);

}
