/*
 * Presenter for the order detail page; loadOrderDetail fills its view.
 */
package app.order.pages;

import app.nav.Presenter;
import app.order.model.OrderPayload;

public interface OrderPagePresenter extends Presenter<OrderPageView> {

    public void loadOrderDetail(OrderPayload orderItem);

}
