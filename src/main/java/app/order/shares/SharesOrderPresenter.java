/*
 * Presenter contract for shares orders, adding step and text entry for the visible (max floor)
 * quantity.
 */
package app.order.shares;

import app.order.view.OrderController;

public interface SharesOrderPresenter<VC extends SharesOrderView> extends OrderController<VC> {

    void increaseQuantity();

    void decreaseQuantity();

    void setQuantity(String value);

}
