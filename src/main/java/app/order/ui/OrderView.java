/*
 * Presenter contract for the order list: the view attaches through Presenter, supplies the action
 * menu, asks for refreshes and filtering, forwards the two row actions, and reads the display mode
 * that chooses the classic or card layout.
 */
package app.order.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import app.menu.sort.ColumnSortListManager;
import app.nav.Presenter;
import app.settings.enums.OrderViewType;

import java.util.List;

public interface OrderView extends Presenter<ParkOrderView> {
    void sendOrder(MTXBridgeOrderItem item);
    void cancelOrder(MTXBridgeOrderItem item);
    void setActionMenu(ActionMenu actionMenu);
    void refresh();
    void filterOrders(String searchText, List<OrderRow> rows, List<MTXBridgeOrderItem> orderItems);
    List<ColumnSortListManager.SortOption> getCardSections();
    OrderViewType getDisplayMode();
}
