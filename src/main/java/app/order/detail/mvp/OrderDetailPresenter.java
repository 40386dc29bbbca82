/*
 * Defines what the binder asks of its presenter: bindOrder renders an order, submitOrder sends it
 * according to the mode from setAction, and setHiddenSections suppresses rows.
 */
package app.order.detail.mvp;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import app.nav.Presenter;
import app.order.bulkedit.OrderEditMode;

import java.util.Set;

public interface OrderDetailPresenter<VC extends OrderDetailView> extends Presenter<VC> {

    void bindOrder(MTXBridgeOrderItem orderInfo);

    void submitOrder();

    void setAction(OrderEditMode action);

    void setHiddenSections(Set<OrderDetailBinder.HiddenSection> sections);

}
