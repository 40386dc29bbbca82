/*
 * Receives order-list actions: row and group selection, and detail, edit or cancel requests for a
 * payload.
 */
package app.order.list;

import app.order.model.OrderPayload;

public interface OrderListListener {

    public void onOrderSelected(OrderPayload item);
    public void onGroupSelected(int type);
    public void onDetailRequested(OrderPayload item);
    public void onEditRequested(OrderPayload item);
    public void onCancelRequested(OrderPayload item);
}
