/*
 * Display contract driven by the parked-order presenter: order lists in card or classic form, a
 * column set, progress, confirmation dialogs, errors and per-item results. The presenter treats a
 * dialog listener's start as confirmation that sends the order, and stop as dismissal.
 */
package app.order.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import app.nav.View2;
import h.d.d.d.h.business.LifecycleListener;
import app.task.ResultException;
import app.trade.order.panel.AlertType;

import java.util.List;

public interface ParkOrderView extends View2 {
    void showCardOrders(List<OrderRow> items);

    void showColumns(Company.Column columns[]);

    void showParkedOrders(List<MTXBridgeOrderItem> items);

    void showFilteredItems(List<MTXBridgeOrderItem> items);

    void showProgress();

    void hideProgress();

    void showOrderUnavailable(MTXBridgeOrderItem item);

    void showOrderSent(MTXBridgeOrderItem item);

    void showConfirmDialog(AlertType type, String message, LifecycleListener listener);

    void showError(ResultException error);

    void showOrderDeleted(MTXBridgeOrderItem item);
}
