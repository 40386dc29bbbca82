/*
 * Contract through which the order list fragment drives its presenter. It loads orders from the
 * order manager or from bridge items, sorts the current rows or cards by a chosen key, and exposes
 * the list mode and the sort options for the active column key.
 */
package app.order.list;

import app.menu.sort.ColumnSortListManager;
import app.nav.Presenter;
import app.order.model.OrderPayload;
import app.order.model.OrderRequest;
import app.order.model.OrderSession;
import app.settings.enums.OrderViewType;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import java.util.List;

public interface OrderListPresenter extends Presenter<OrderListView> {
    void showOrderItems(MTXBridgeOrderItem[] items);

    void requestOrderDetail(OrderRequest config, CacheType cache);

    void saveOrderDetails(String orderId, List<OrderSession> orderDetails, List<OrderPayload> orderItems);

    List<ColumnSortListManager.SortOption> getColumnKeys();

    void setColumnKey(String columnKey);
    OrderViewType getListMode();
}
