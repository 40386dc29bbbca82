/*
 * A card-list row that pairs an order item with whether its card is expanded; the list fragment
 * toggles the flag on a cell tap, and the card adapter reads it on each bind.
 */
package app.order.ui;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

public class OrderRow {
    private MTXBridgeOrderItem item;
    private boolean isSelected;

    public MTXBridgeOrderItem getItem() {
        return item;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setItem(MTXBridgeOrderItem item) {
        this.item = item;
    }

    public void setSelected(boolean selected) { isSelected = selected; }

    public void setSymbol(String value) {}

    public void setQuantity(String value) {}

    public void setPrice(String value) {}
}
