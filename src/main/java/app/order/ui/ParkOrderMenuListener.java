/*
 * Declares callbacks for selecting or long-pressing an order item and for selecting a tab by
 * index.
 */
package app.order.ui;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

public interface ParkOrderMenuListener {
    void onItemSelected(MTXBridgeOrderItem item);

    void onItemLongPressed(MTXBridgeOrderItem item);

    void onTabSelected(int tabIndex);
}
