/*
 * Mutable row shared by the adapter and the presenter: a position item, the result text shown for
 * it, and the checkbox state.
 */
package app.positions;

import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;

public class PositionRow {

    private MTXBridgePositionItem item;
    /**
     * Placeholder shown until a sell writes the order result or error.
     */
    private String description = " -";
    private boolean selected;

    public String getDescription() {
        return description;
    }

    public MTXBridgePositionItem getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItem(MTXBridgePositionItem item) {
        this.item = item;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
