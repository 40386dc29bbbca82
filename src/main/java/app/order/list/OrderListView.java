/*
 * Callbacks the presenter uses to drive the order list screen. showOrderList and showColumnHeaders
 * draw newly built data, showOrderRows and showOrderDetails show sorted classic rows or cards
 * again, and the loader, title and error methods report progress.
 */
package app.order.list;

import app.nav.View2;
import app.order.model.ColumnEntry;
import app.order.model.OrderPayload;
import app.order.model.OrderSession;
import app.task.ResultException;

import java.util.ArrayList;
import java.util.List;

public interface OrderListView extends View2 {
    void showOrderList(ArrayList<OrderPayload> items, ArrayList<ColumnEntry> entries);
    void showColumnHeaders(ArrayList<ColumnEntry> entries);
    void showTitle(String text);
    void hideLoader();
    void showLoader();
    void showError(ResultException error);
    void showOrderRows(List<OrderPayload> items);
    void showOrderDetails(List<OrderSession> details);
}
