/*
 * View contract for shares orders, covering errors with format arguments, the visible quantity
 * field and its row.
 */
package app.order.shares;

import app.order.view.OrderView;

public interface SharesOrderView extends OrderView {

    void showError(SharesOrderError orderError, String... args);

    void setQuantity(String quantity);

    void hideVisibleQuantityRow();

    void showVisibleQuantityRow();

}
