/*
 * Declares callbacks that receive an order item for delete, cancel and edit actions, plus a
 * confirmation request taking a message, an alert type and a lifecycle listener and returning a
 * boolean.
 */
package app.order.ui;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import h.d.d.d.h.business.LifecycleListener;
import app.trade.order.panel.AlertType;

public interface ParkOrderListener {
    void onDelete(MTXBridgeOrderItem item);

    void onCancel(MTXBridgeOrderItem item);

    void onEdit(MTXBridgeOrderItem item);

    boolean confirmAction(String message, AlertType type, LifecycleListener listener);
}
